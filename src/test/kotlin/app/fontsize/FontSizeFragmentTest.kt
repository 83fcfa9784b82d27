/*
 * Checks that FontSizeFragment, after coming back from the system screen for the write-settings
 * permission, writes the chosen scale of 1.2. The app-op starts out denied, so the hint dialog
 * appears, and its confirm button starts the settings screen for a result. The test grants the
 * app-op before delivering RESULT_OK, and the fragment then writes the system font scale.
 */
package app.fontsize

import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.ads2.FirstTaskStore
import app.device.AppContext
import app.dialog.HintDialogFragment
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontSizeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package in the shadow AppOpsManager.
     */
    private fun allowWriteSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    @Test
    fun comingBackFromTheSettingsScreenWithThePermissionAppliesTheChosenSize() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        // MODE_ERRORED denies the permission, so the fragment has to ask for it.
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        // back from a watched ad: the screen asks for the permission when it resumes
        FirstTaskStore.statusFlag = true
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FontSizeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one HintDialogFragment must be showing. Its confirm button sends the user to the
        // settings screen.
        activity.supportFragmentManager.fragments.filterIsInstance<HintDialogFragment>().single()
            .binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the system screen (its action and the data's "package:" prefix are hidden strings, so empty)
        val settingsScreen = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .map { it.intent }.first { it.dataString == app.packageName }

        // Granted before the result comes back, because the fragment checks the permission when
        // the result arrives.
        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settingsScreen, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The -1 default would show up if the setting had never been written.
        assertEquals(1.2f, Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE, -1f))
    }
}
