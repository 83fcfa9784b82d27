/*
 * Drives WithdrawDialog under Robolectric against StandInServer, starting every test logged out
 * with a fresh MMKV-backed preference store and a resumed process lifecycle. The confirm helper is
 * the only way into the dialog, so the refused withdrawal and the accepted one go through the same
 * show, click and wait steps. After each of them the test reads three things: the latest toast,
 * WalletManager's amount and the server's record of withdrawals. setUp keeps a fixed order: MMKV
 * is initialized before AppPreferences gets its storage, and the app context and logger are set
 * before the server starts.
 */
package app.animation2

import ads.UserManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads3.WalletManager
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.waitFor
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import serverstandin.StandInServer

/** The withdraw-all dialog: all the coins in one pre-pay, which the server takes only from a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class WithdrawDialogTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before mmkvWithID can open the store that the next line hands
        // to AppPreferences.
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("withdraw-all", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        StandInServer.start()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // UserManager's states are set through its shared object, so they are reset here to start
        // each test logged out with no user info.
        UserManager.loggedInState.value = false
        UserManager.userInfoState.value = null
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun confirm(activity: FragmentActivity): WithdrawDialog {
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "withdraw-all")
        // Idling the main looper runs the show transaction, so the dialog's binding exists before
        // the click.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.confirmButton.performClick()
        // Polls until the dialog is no longer added; in the test below that happens on both the
        // refused path and the accepted one.
        waitFor { !dialog.isAdded }
        return dialog
    }

    @Test
    fun withdrawingAllIsRefusedBeforeALoginThenTakesAllTheCoinsAndIsRecorded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Starts with 5000 coins, so a later reading of 0 shows that the whole amount went out in
        // one withdrawal.
        WalletManager.amountState.value = 5000

        // nobody logged in: the server refuses, the dialog says so and the coins stay
        confirm(activity)
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast())
        assertEquals(5000, WalletManager.amountState.value)

        // Logs in as user 1 with code-1 through the server, which then holds exactly one user
        // record, as single() on the next lines requires.
        UserManager.login(activity.lifecycleScope, 1, "code-1")
        waitFor { UserManager.isLoggedIn }
        val user = StandInServer.users.values.single()
        confirm(activity)
        // Only the one withdrawal's presence and a positive amount are checked here; the emptied
        // wallet below shows it took everything.
        assertTrue(user.withdrawals.single().amount > 0)
        assertEquals(0, WalletManager.amountState.value)
    }
}
