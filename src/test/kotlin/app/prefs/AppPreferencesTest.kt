/*
 * Checks AppPreferences over an MMKV-backed MmkvStorage. Values written through its several
 * accessors, and through AppSettings, are read back after a fresh storage object is set. Reads
 * under the wrong type, remove and clear are checked against the defaults and presence the
 * assertions state. Each test begins with a newly opened store that setUp sets.
 */
package app.prefs

import app.settings.AppSettings
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    // Opened as AppInitializer.start opens it
    private fun open(): MmkvStorage {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized with a root directory before mmkvWithID opens the multi-process
        // store named prefs.
        MMKV.initialize(app, app.filesDir.absolutePath)
        return MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE))
    }

    @Before
    fun setUp() = AppPreferences.setStorage(open())

    @Test
    fun valuesOfEachTypeRoundTripAndOutliveTheStoreObject() {
        AppPreferences.getInstance().putBoolean("flag", true)
        AppPreferences.get().putInt("count", 7)
        // 2^40 is beyond Int range, so a value cut down to 32 bits would not read back equal.
        AppPreferences.prefs.putLong("time", 1L shl 40)
        AppPreferences.instance().putString("name", "abc")
        AppPreferences.store.putBytes("blob", byteArrayOf(1, 2, 3))
        AppSettings.getInstance().setInt("settings", 4)

        // A new storage object over the same MMKV id: the reads below pass only if the values
        // reached the store's files, not just the old object.
        AppPreferences.setStorage(open())
        val prefs = AppPreferences.getInstance()
        assertTrue(prefs.getBoolean("flag", false))
        assertEquals(7, prefs.getInt("count", 0))
        assertEquals(1L shl 40, prefs.getLong("time", 0L))
        assertEquals("abc", prefs.getString("name", ""))
        assertArrayEquals(byteArrayOf(1, 2, 3), prefs.getBytes("blob", null))
        assertEquals(4, AppSettings.AppPreferences.store().getInt("settings", 0))
    }

    @Test
    fun aKeyReadUnderAnotherTypeAnswersTheDefaultAndRemoveAndClearEmptyTheStore() {
        val prefs = AppPreferences.getInstance()
        prefs.putInt("count", 7)
        prefs.putString("name", "abc")
        prefs.putBytes("blob", byteArrayOf(1))
        // Each read here names a key that holds another type, so the given default comes back; for
        // example, count holds 7 but getLong answers 5.
        assertTrue(prefs.getBoolean("count", true))
        assertEquals(5L, prefs.getLong("count", 5L))
        assertEquals("d", prefs.getString("count", "d"))
        assertNull(prefs.getBytes("name", null))
        assertEquals("d", prefs.getString("blob", "d"))
        assertEquals(3, prefs.getInt("name", 3))

        prefs.remove("count")
        assertFalse(prefs.contains("count"))
        assertTrue(prefs.contains("name"))
        AppPreferences.getStorage().clear()
        assertFalse(prefs.contains("name"))
        assertEquals("", prefs.getString("name", ""))
    }
}
