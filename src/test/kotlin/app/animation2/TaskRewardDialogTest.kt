package app.animation2

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reward ad dialogs (the task's and the loading one): a tap that fails to get the ad can be made again. */
@RunWith(RobolectricTestRunner::class)
class TaskRewardDialogTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("task-reward", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
    }

    private fun <T : DialogFragment> shown(dialog: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun theCoinButtonCanBeTappedAgainAfterItsRewardAdFails() {
        val dialog = shown(TaskRewardDialog.newInstance("task-1"))

        // the strategy names no reward slot here, so its ad fails when shown
        dialog.binding.coinButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.coinButton.isClickable)
    }

    @Test
    fun theLoadingDialogsConfirmButtonCanBeTappedAgainAfterItsRewardAdFails() {
        val dialog = shown(AdLoadingDialog.newInstance(false, false))

        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.confirmButton.isClickable)
    }
}
