/*
 * Checks the two font-size dialogs. FontSizeDialogFragment starts with its radio for the given
 * scale checked, and after its countdown hands the chosen scale to dismissListener.
 * FontScaleDialog writes its scale to the system font-scale setting, and that value is still set
 * after the activity is recreated. The first test sets up MMKV, AppPreferences, AppContext and
 * DebugLogger before showing the dialog.
 */
package app.fontsize

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.base.ActivityCallback
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontSizeDialogFragmentTest {
    @Test
    fun dialogMarksTheCurrentSizeAndHandsOnTheChoiceWhenItsCountdownEnds() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // FontSizeFragment's own start value
        val dialog = FontSizeDialogFragment.newInstance(1.2f)
        var handedOn: Float? = null
        // The listener reads fontScale at the moment it runs, so it captures whatever the radios
        // last set.
        dialog.dismissListener = ActivityCallback { handedOn = dialog.fontScale }
        dialog.show(activity.supportFragmentManager, "font")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.mediumSizeRadio.isChecked)

        dialog.binding.largeSizeRadio.isChecked = true
        // Seven seconds on the looper clock is enough for the dialog's countdown to end and fire
        // the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // Checking the large radio gives MAX_FONT_SCALE.
        assertEquals(FontSizeDialogFragment.MAX_FONT_SCALE, handedOn)
    }

    @Test
    fun theScaleDialogWritesTheChosenScaleAgainWhenTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // as FontSizeFragment applies a size: the font-scale change itself recreates the screen
        FontScaleDialog().apply { scale = 1.4f }.show(controller.get().supportFragmentManager, "scale")
        shadowOf(Looper.getMainLooper()).idle()
        // The test recreates the activity itself, as a font-scale change would.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // A delta of 0 requires exactly 1.4 in the system setting.
        assertEquals(1.4f, Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE), 0f)
    }
}
