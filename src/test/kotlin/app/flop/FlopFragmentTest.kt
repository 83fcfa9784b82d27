package app.flop

import ad.config2.AdConfig
import ad.config2.AdSlotConfig
import ad.config2.WaterfallList
import ad.feed.PangleAdapter
import ad.loader.AdManager
import adplatform.config.AdSdkFacade
import adplatform.config.ClusterConfig
import adstandin.AdPlaceholderActivity
import androidx.fragment.app.FragmentActivity
import app.ads3.WalletManager
import app.animation2.TaskRewardDialog2
import app.device.AppContext
import app.log.DebugLogger
import app.device.truncateToHour
import app.prefs.AppPreferences
import app.pauseFrames
import app.runMainLooper
import app.prefs.MmkvStorage
import app.time.ServerClock
import app.util2.StringDecoder
import com.app.mobile.ui.flop.FlopAdapter
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The card-flip tab: a flipped card's task dialog, its reward ad through AdManager, the flips left per day. */
@RunWith(RobolectricTestRunner::class)
class FlopFragmentTest {
    private lateinit var activity: FragmentActivity

    private fun idle(ms: Long = 100) = runMainLooper(ms)

    /** The key of the flips left on the day [daysAgo] days back, as CountdownViewModel builds it (truncateToHour: the day's start). */
    private fun countKey(daysAgo: Int) =
        StringDecoder.decode("", "") + truncateToHour(ServerClock.serverTimeMillis() - daysAgo * 86_400_000L)

    @Before
    fun setUp() {
        pauseFrames()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("flop", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun open(): FlopFragment {
        val flop = FlopFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flop).commitNow()
        idle()
        return flop
    }

    @Test
    fun aFlippedCardsAdPaysItsRewardAndTheNextCardFlipsByItself() {
        val slot = AdSlotConfig(2000, "slot", 1, 5000, null, null, WaterfallList(listOf(AdConfig(1001, "reward", "400", 0, 1, null))))
        AdManager.instance.request(2000, slot, 0, 0, null, null)
        AppPreferences.get().putInt(countKey(1), 0)
        val flop = open()
        val cards = flop.binding.rvList.adapter as FlopAdapter
        assertEquals("30", flop.binding.tvCount.text.toString())
        // Below 5 ads this hour the task dialog colours its hint with a hidden colour and stops
        // (TaskRewardDialog2.3.kt:135): the hour's quota is taken as watched (after the tab's banner loads, whose
        // counters share the hidden key).
        WalletManager.lastSyncTime = ServerClock.serverTimeMillis()
        AppPreferences.get().putInt(StringDecoder.decode("", ""), 5)
        val before = WalletManager.amountState.value

        flop.binding.rvList.getChildAt(0).performClick()
        idle(3000)
        assertTrue(cards.items[0].flopped)
        assertEquals("29", flop.binding.tvCount.text.toString())
        val dialog = flop.childFragmentManager.fragments.single() as TaskRewardDialog2
        dialog.binding.coinButton.performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AdPlaceholderActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(AdPlaceholderActivity::class.java, opened).setup().get().finish()
        idle()
        assertTrue(WalletManager.amountState.value > before)

        assertFalse(cards.items[1].flopped)
        dialog.binding.closeButton.performClick()
        idle()
        // the next card waits 700 ms under launchWhenResumed, whose delay runs on kotlinx's own clock, not the looper's
        Thread.sleep(800)
        idle(3000)
        assertTrue(cards.items[1].flopped)
        assertEquals("28", flop.binding.tvCount.text.toString())
    }

    @Test
    fun withNoFlipsLeftTodayACardShowsNoAd() {
        AppPreferences.get().putInt(countKey(0), 0)
        val flop = open()
        assertEquals("0", flop.binding.tvCount.text.toString())
        flop.binding.rvList.getChildAt(0).performClick()
        idle(3000)
        assertTrue(flop.childFragmentManager.fragments.isEmpty())
        assertEquals("0", flop.binding.tvCount.text.toString())
    }
}
