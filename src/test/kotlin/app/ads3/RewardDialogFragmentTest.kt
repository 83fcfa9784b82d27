/*
 * Checks the coin reward dialog that createFallbackRewardDialog returns. Closing without watching
 * changes nothing, watching the ad adds its task reward to the wallet, and after five ads this
 * hour the claim hands on to the wallet callback instead. setUp prepares storage and the ad SDK,
 * then subscribes to TaskRecord events on the bus and collects them into records. Each test seeds
 * the hourly count, loads the reward slot, then opens the dialog.
 */
package app.ads3

import ad.config2.AdConfig
import ad.config2.AdSlotConfig
import ad.config2.WaterfallList
import ad.feed.PangleAdapter
import ad.loader.AdManager
import adplatform.config.AdSdkFacade
import adplatform.config.ClusterConfig
import adstandin.AdPlaceholderActivity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.device.AppContext
import app.log.DebugLogger
import app.events.EventBus
import app.events.ServiceLocator
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task2.TaskRecord
import app.time.ServerClock
import app.util2.StringDecoder
import com.app.mobile.ui.core.createFallbackRewardDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch-an-ad-for-coins dialog as DialogHelper hands it out, its reward ad driven through AdManager. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogFragmentTest {
    private lateinit var activity: FragmentActivity
    private val records = mutableListOf<TaskRecord>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("reward-ads", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The subscription is bound to the activity at STARTED and delivered on
        // Dispatchers.Main.immediate. A TaskRecord posted on the main thread during idle() is
        // therefore in records before the assertions run.
        ServiceLocator.get(EventBus::class.java).subscribe<TaskRecord>(
            activity, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { records += it }
    }

    /** The reward slot's ad, loaded ahead as the framework keeps it (the app's own strategy names no slot). */
    private fun rewardAdReady() {
        val slot = AdSlotConfig(2000, "slot", 1, 5000, null, null, WaterfallList(listOf(AdConfig(1001, "reward", "400", 0, 1, null))))
        AdManager.instance.request(2000, slot, 0, 0, null, null)
        idle()
    }

    /**
     * The ads watched this hour, kept under the wallet's ad count key. Its keys are hidden, so the count and the hour's
     * start share one entry: the count is written last, as the dialog reads it before it starts the hour.
     */
    private fun watchedThisHour(count: Int) {
        WalletManager.lastSyncTime = ServerClock.serverTimeMillis()
        AppPreferences.get().putInt(StringDecoder.decode("", ""), count)
    }

    private fun open(): RewardDialogFragment {
        val dialog = createFallbackRewardDialog() as RewardDialogFragment
        dialog.show(activity.supportFragmentManager, "reward")
        idle()
        return dialog
    }

    @Test
    fun watchingTheAdAddsItsTaskRewardAndClosingWithoutWatchingAddsNothing() {
        watchedThisHour(0)
        rewardAdReady()
        // The wallet amount before any dialog opens, against which both the unchanged and the
        // increased amounts are checked.
        val before = WalletManager.amountState.value

        val unwatched = open()
        unwatched.binding.closeButton.performClick()
        idle()
        assertFalse(unwatched.isAdded)
        // No activity was started, so closing did not show the ad.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(before, WalletManager.amountState.value)

        val dialog = open()
        assertEquals("0", dialog.binding.countText.text.toString())
        // With 0 watched, the dialog reads "0" against the limit of 5 shown in slashText.
        assertEquals("/5", dialog.binding.slashText.text.toString())
        dialog.binding.claimButton.performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AdPlaceholderActivity::class.java.name, opened.component?.className)
        // Finishing the AdPlaceholderActivity that the claim opened completes the ad, which should
        // post the TaskRecord and credit its reward.
        Robolectric.buildActivity(AdPlaceholderActivity::class.java, opened).setup().get().finish()
        idle()

        // single() also fails if the earlier close, or the ad, posted more than one record.
        assertTrue(records.single().reward > 0)
        assertEquals(before + records.single().reward, WalletManager.amountState.value)
    }

    @Test
    fun afterFiveAdsThisHourTheDialogSaysSoAndHandsOnToTheWithdrawalInsteadOfAnotherAd() {
        // 5 matches the "/5" limit the first test reads, so the dialog opens at its full state.
        watchedThisHour(5)
        rewardAdReady()
        val before = WalletManager.amountState.value
        val handedOn = mutableListOf<CoinBalance?>()

        val dialog = open()
        dialog.setWalletItemCallback(object : WalletItemCallback {
            override fun onWalletItem(walletItemData: CoinBalance?) { handedOn += walletItemData }
        })
        assertEquals("5", dialog.binding.countText.text.toString())
        // Five of five fills the progress bar to 100, and the content group is hidden.
        assertEquals(100, dialog.binding.progressBar.progress)
        assertEquals(View.GONE, dialog.binding.contentGroup.visibility)

        dialog.binding.claimButton.performClick()
        idle()
        // The claim calls the wallet callback once and dismisses the dialog. It starts no ad and
        // leaves the wallet amount as it was.
        assertEquals(1, handedOn.size)
        assertFalse(dialog.isAdded)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(before, WalletManager.amountState.value)
    }
}
