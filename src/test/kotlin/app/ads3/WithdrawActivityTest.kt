package app.ads3

import ads.UserManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.device.AppContext
import app.events.EventBus
import app.events.ServiceLocator
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.waitFor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import neo.android.ctscroge.tjb.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancelChildren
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

/** The withdraw screen as a new user meets it: its rules, then a withdrawal to the server and its record. */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    /** A wallet item of 3000 coins that asks for 5 ads watched this hour (what the server's payment policy offers). */
    private val item = CoinBalance(3000, 1, WithdrawCondition("item_1", 0, 5, 0, 0, true))

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("withdraw", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        StandInServer.start()
        // the app's start in this JVM leaves the wallet's observers running; they end first, as they keep and sync the
        // coins and counts under the hidden keys this test sets
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        UserManager.loggedInState.value = false
        UserManager.userInfoState.value = null
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen opened with the item, as its coin summary hands it in. */
    private fun open(): WithdrawActivity {
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        activity.getScreenConfig().setCoinSummary(CoinSummary(0, listOf(item), ""))
        idle()
        return activity
    }

    private fun withdraw(activity: WithdrawActivity) {
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.wallet_item_withdraw).performClick()
        idle()
    }

    @Test
    fun withoutALoginTheWithdrawalAsksForItAndNothingIsWithdrawn() {
        WalletManager.amountState.value = 5000
        AdViewCountStore.setAdViewCount(5)
        val activity = open()
        // the WeChat login is asked for; without the WeChat app the click says so (a toast, its text hidden). The
        // toasts are counted across the click alone: work the last test left may still end in a toast as the looper runs
        val toasts = ShadowToast.shownToastCount()
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.wallet_item_withdraw).performClick()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        idle()
        assertTrue(StandInServer.users.isEmpty())
    }

    @Test
    fun aLoggedInUserIsRefusedWithoutFiveAdsOrEnoughCoinsThenWithdrawsAndTheRecordListsIt() {
        val activity = open()
        ServiceLocator.get(EventBus::class.java).post(AuthResult::class.java.name, AuthResult(0, "code-1", WxLoginHelper.wxState))
        waitFor { UserManager.userInfoState.value != null && UserManager.isLoggedIn }
        val user = StandInServer.users.values.single()

        // 4 ads watched this hour: the screen says how many more it takes
        WalletManager.amountState.value = 3000
        AdViewCountStore.setAdViewCount(4)
        withdraw(activity)
        // its toast says how many more ads it takes (a late toast of the login may come after it)
        waitFor { ShadowToast.showedToast("1") }
        assertTrue(ShadowToast.showedToast("1"))

        // the fifth ad (the screen's own ad button stops at the same progress hint as the withdrawal, see below)
        AdViewCountStore.incrementAdViewCount()

        // one coin short of the item: refused (the screen toasts it, its text hidden; a late toast of the login could
        // stand beside it, so the screen's answer is read from its own check)
        WalletManager.amountState.value = 2999
        val refused = mutableListOf<WithdrawErrorCode>()
        activity.getScreenConfig().handleWalletItem(item, object : WithdrawContract {
            override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, data: CoinBalance) { refused += withdrawErrorCode }
        })
        assertEquals(listOf(WithdrawErrorCode.COIN_DISCONTENT), refused)
        assertTrue(user.withdrawals.isEmpty())

        // all rules met: the screen starts the withdrawal, whose first step (a progress hint) stops at a hidden
        // service name (HintDialog.kt:42); the withdrawal's ad then hands the item to applyReward, called here
        WalletManager.amountState.value = 3000
        runBlocking { WalletManager.reportLocalCash(3000) }
        assertEquals(3000, user.coins)
        val started = mutableListOf<WithdrawErrorCode>()
        activity.getScreenConfig().handleWalletItem(item, object : WithdrawContract {
            override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, data: CoinBalance) { started += withdrawErrorCode }
        })
        assertEquals(listOf(WithdrawErrorCode.START_WITHDRAW), started)
        activity.getScreenConfig().applyReward(item, activity)
        waitFor { user.withdrawals.isNotEmpty() && item.remain == 0 }
        assertEquals(1, user.withdrawals.size)
        // the item is withdrawn and its ads used up, the cash dialog shows; the coins go down on the server and with
        // the wallet's next sync here
        assertEquals(0, item.remain)
        assertEquals(0, AdViewCountStore.getAdViewCount())
        assertTrue(activity.supportFragmentManager.fragments.any { it is CashSuccessDialog })
        assertTrue(user.coins < 3000)
        runBlocking { WalletManager.reportUserInfo() }
        assertEquals(user.coins, WalletManager.amountState.value)

        // the record button opens the record list, whose page holds the withdrawal
        activity.binding.recordButton.performClick()
        assertEquals(WithdrawalRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val records = WithdrawalRecordViewModel(RuntimeEnvironment.getApplication())
        records.loadPage(1)
        waitFor { records.records.value != null }
        assertEquals(user.withdrawals, records.records.value)
    }
}
