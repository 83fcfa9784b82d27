package app.fontsize

import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.device.AppContext
import app.dialog.HintDialogFragment
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontSizeSettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
    }

    private fun allowWriteSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    private fun RecyclerView.choose(position: Int) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The scale is written under the setting's hidden (so empty) name
    private fun writtenScale() = Settings.System.getFloat(app.contentResolver, "", -1f)

    @Test
    fun choosingASizeWritesTheFontScaleOnceWritingSettingsIsAllowed() {
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FontSizeSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.recyclerView
        assertEquals(FontScaleOptions.SCALES.size, list.adapter!!.itemCount)

        // not allowed yet: the hint asks for the permission and its confirm opens the system screen (its action and
        // the data's "package:" prefix are hidden strings, so empty)
        list.choose(FontScaleOptions.SCALES.indexOf(1.4f))
        val hint = activity.supportFragmentManager.fragments.filterIsInstance<HintDialogFragment>().single()
        hint.binding.confirmButton.performClick()
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.dataString)
        assertEquals(-1f, writtenScale())

        // back with the permission: the chosen size is applied
        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        fragment.onPause(); fragment.onResume()
        assertEquals(1.4f, writtenScale())

        // the size the configuration already has is not written again
        list.choose(FontScaleOptions.SCALES.indexOf(1.0f))
        assertEquals(1.4f, writtenScale())
        list.choose(FontScaleOptions.SCALES.indexOf(1.6f))
        assertEquals(1.6f, writtenScale())
    }
}
