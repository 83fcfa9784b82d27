/*
 * Each test shows a dialog on a fresh FragmentActivity and drives the main looper itself. The tap
 * tests fail the reward ad and check that the tapped button is still clickable. The closing tests
 * call pauseFrames before the show and run the looper 1000 ms before dismissing. After that, no
 * activity may be started, and an animated view's scale and rotation must stop changing.
 */
package app.animation2

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ads3.CashSuccessDialog
import app.wallet.withdraw.WithdrawDialog as PrizeWithdrawDialog
import app.device.AppContext
import app.log.DebugLogger
import app.pauseFrames
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.runMainLooper
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reward ad dialogs (the task's and the loading one): a tap that fails to get the ad can be made again; they and the
 * cash and withdraw dialogs stop their endless animations when they close.
 */
@RunWith(RobolectricTestRunner::class)
class TaskRewardDialogTest {
    /**
     * Runs before each test; MMKV is initialized before mmkvWithID is called, as that call needs
     * the root directory set.
     */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("task-reward", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
    }

    /**
     * Returns the same dialog after idling, so its show has committed and binding is usable; each
     * call builds its own activity.
     */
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
        // Still clickable means the failed ad left the button usable for another tap.
        assertTrue(dialog.binding.coinButton.isClickable)
    }

    @Test
    fun theLoadingDialogsConfirmButtonCanBeTappedAgainAfterItsRewardAdFails() {
        val dialog = shown(AdLoadingDialog.newInstance(false, false))

        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.confirmButton.isClickable)
    }

    @Test
    fun theLoadingDialogClosedBeforeItsCountdownEndsOpensNothingAfterwards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        pauseFrames()
        val dialog = AdLoadingDialog.newInstance(true, true)
        dialog.show(activity.supportFragmentManager, "loading")
        runMainLooper(1000)

        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        // Checked on the application's shadow, so an activity started from any context and not yet
        // taken would fail the test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Shows [dialog], lets its entrance end and closes it: its [view] then stays as it is, in scale and turn. */
    private fun <T : DialogFragment> assertStillAfterClosing(dialog: T, view: (T) -> View) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        pauseFrames()
        dialog.show(activity.supportFragmentManager, "animated")
        runMainLooper(1000)
        // The view reference is kept, so the values read after the dismissal come from the same
        // object.
        val animated = view(dialog)
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        // Captured once the dismissal is idled through; 100 ms more must leave them unchanged, so
        // a rotation of 90 that reaches 120 fails.
        val closed = listOf(animated.scaleX, animated.rotation)
        runMainLooper(100)
        assertEquals(closed, listOf(animated.scaleX, animated.rotation))
    }

    @Test
    fun theCashDialogsButtonStopsPulsingOnceTheDialogIsClosed() =
        assertStillAfterClosing(CashSuccessDialog.newInstance("1.5")) { it.binding.nextButton }

    @Test
    fun theLoadingDialogsSpinnerStopsTurningOnceTheDialogIsClosed() =
        assertStillAfterClosing(AdLoadingDialog.newInstance(false, false)) { it.binding.spinner }

    /**
     * PrizeWithdrawDialog is the import alias of app.wallet.withdraw.WithdrawDialog, built with
     * its no-argument constructor instead of a factory.
     */
    @Test
    fun theWithdrawDialogsLightStopsTurningOnceTheDialogIsClosed() =
        assertStillAfterClosing(PrizeWithdrawDialog()) { it.binding.rotateView }
}
