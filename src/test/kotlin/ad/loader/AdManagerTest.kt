/*
 * Drives AdManager through whole slot loads under Robolectric, with MMKV-backed preferences, the
 * ad SDK facade, PangleAdapter registered as platform 1001 and SilentPlatform as 9. slot assembles
 * a config from optional bidding, priced and fallback lists, and load requests it as a screen
 * would, then advances the paused main looper so that timers and posted callbacks run. Show events
 * go to recorder and load timeouts go to the same events list, so each test checks one ordered
 * history. The tests cover the reward placeholder, a slot with no config, waterfall order, two
 * concurrent requests and the slot timeout.
 */
package ad.loader

import ad.config2.AdConfig
import ad.config2.AdSlotConfig
import ad.config2.BiddingAd
import ad.config2.ParallelWaterfall
import ad.config2.WaterfallList
import ad.core.AdEventListener
import ad.core.FlyweightAd
import ad.core.FlyweightAd2
import ad.feed.PangleAdapter
import adplatform.config.AdSdkFacade
import adplatform.config.ClusterConfig
import adstandin.AdPlaceholderActivity
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.error.codes.BaseError
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val events = mutableListOf<String>()

    private val recorder = object : AdEventListener {
        override fun onAdClosed() { events += "closed" }
        // The show listener's onAdLoaded is recorded as "shown", the word the reward test expects.
        override fun onAdLoaded() { events += "shown" }
        override fun onAdFailed(adError: BaseError) { events += "failed ${adError.errorCode}" }
        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            events += "rewarded $slotId"
        }
    }

    @Before
    fun setUp() {
        // as AppInitializer opens the store, starts the framework and registers its platforms
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        // Only 1001 and 9 are registered; the fallback test relies on platform 7 having no
        // workshop.
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        AdSdkFacade.registerAdWorkshop(9, SilentPlatform())
    }

    /**
     * model chooses which factory method makes the ad; price defaults to 0, and the fifth argument
     * is always 1 with no extras.
     */
    private fun ad(platform: Int, adId: String, model: String, price: Int = 0) = AdConfig(platform, adId, model, price, 1, null)

    /**
     * Each list is wrapped only when given: bidding in a BiddingAd with 1000, priced in a
     * ParallelWaterfall with the parallel count and 1000, and fallback in a WaterfallList.
     */
    private fun slot(
        id: Int, bidding: List<AdConfig>? = null, priced: List<AdConfig>? = null, fallback: List<AdConfig>? = null,
        parallel: Int = 1, globalTime: Int = 5000,
    ) = AdSlotConfig(
        id, "slot", 1, globalTime, bidding?.let { BiddingAd(1000, it) }, priced?.let { ParallelWaterfall(parallel, 1000, it) },
        fallback?.let { WaterfallList(it) },
    )

    /** Asks the manager for the slot as a screen does and lets the main thread run for [millis]. */
    private fun load(config: AdSlotConfig, millis: Long = 0): FlyweightAd2? {
        var loaded: FlyweightAd2? = null
        AdManager.instance.request(config.slotId, config, 0, 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) { loaded = adFlyweight }
            override fun onAdTimeout() { events += "timeout" }
        }, null)
        // idleFor moves the clock so delayed timeouts can fire; the plain idle then runs whatever
        // those timers posted at the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
        return loaded
    }

    /**
     * A null ad makes the cast throw, so a failed load shows up as an exception here.
     */
    private fun adIdOf(ad: FlyweightAd2?) = (ad as FlyweightAd).getAdRequest().platformAdId

    @Test
    fun rewardSlotShowsThePlaceholderAndDeliversTheRewardThenTheCloseOnClosing() {
        val ad = load(slot(2000, fallback = listOf(ad(1001, "reward", "400"))))!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A reward ad starts AdPlaceholderActivity instead of drawing into the FrameLayout;
        // Robolectric only records the start, so the test builds that activity from the recorded
        // intent.
        ad.show2(activity, FrameLayout(activity), recorder)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AdPlaceholderActivity::class.java.name, opened.component?.className)
        val placeholder = Robolectric.buildActivity(AdPlaceholderActivity::class.java, opened).setup().get()
        assertEquals(listOf("shown"), events)
        // Finishing the placeholder delivers the reward for slot 2000 and then the close, in that
        // order.
        placeholder.finish()
        assertEquals(listOf("shown", "rewarded 2000", "closed"), events)
    }

    @Test
    fun aSlotWithNoConfigFailsThroughOnAdFailed() {
        var loaded: FlyweightAd2? = null
        // Slot 4321 has no config, yet an ad is still handed back; the failure appears only when
        // it is shown, with code -7002.
        AdManager.instance.loadAd(4321, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) { loaded = adFlyweight }
            override fun onAdTimeout() { events += "timeout" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        loaded!!.show2(activity, FrameLayout(activity), recorder)
        assertEquals(listOf("failed -7002"), events)
    }

    @Test
    fun waterfallTakesTheHighestPriceThenFallsBackInOrder() {
        // the price waterfall is tried by price, whatever its listed order
        val priced = listOf(ad(1001, "low", "200", 10), ad(1001, "high", "200", 90))
        // Prices 10 and 90 are listed low first, and the 90 ad wins both with one load at a time
        // and with two in parallel.
        assertEquals("high", adIdOf(load(slot(1020, priced = priced))))
        assertEquals("high", adIdOf(load(slot(1021, priced = priced, parallel = 2))))
        // a platform that is not registered, or a model its factory does not make, fails over to the next
        val fallback = listOf(ad(7, "none", "200"), ad(1001, "unmade", "700"), ad(1001, "last", "200"))
        assertEquals("last", adIdOf(load(slot(1022, fallback = fallback))))
        // a bidding ad that loads beats the waterfall's price; one that never answers is dropped at the bidding time
        val bid = listOf(ad(9, "silent", "200", 500), ad(1001, "bid", "200"))
        // silent is priced 500 but never answers, so after the 1000 ms bidding time only bid is
        // left, and it wins over floor at price 5; idling 1000 ms lets that timer fire.
        assertEquals("bid", adIdOf(load(slot(1023, bidding = bid, priced = listOf(ad(1001, "floor", "200", 5))), 1000)))
        assertTrue(events.isEmpty())
    }

    @Test
    fun twoScreensAskingForASlotWhileItLoadsEachGetTheirOwnAd() {
        val config = slot(1025, fallback = listOf(ad(1001, "twice", "200")))
        val loaded = mutableListOf<FlyweightAd2>()
        // Both requests go out before the looper runs, so the second arrives while the first load
        // is still pending.
        repeat(2) {
            AdManager.instance.request(config.slotId, config, 0, 0, object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) { loaded += adFlyweight }
                override fun onAdTimeout() { events += "timeout" }
            }, null)
        }
        // 6000 ms is past the default 5000 ms slot time, so a request left without an answer would
        // be recorded as a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))
        // Two distinct objects means that each request got its own ad, not one ad delivered twice.
        assertEquals(2, loaded.distinct().size)
        assertTrue(events.isEmpty())
    }

    @Test
    fun theSlotTimesOutWhenNoPlatformAnswersInItsTime() {
        // silent never answers, so the 2000 ms slot time expires within the 3000 ms idled,
        // onAdTimeout fires once and nothing is loaded.
        assertEquals(null, load(slot(1024, fallback = listOf(ad(9, "silent", "200")), globalTime = 2000), 3000))
        assertEquals(listOf("timeout"), events)
    }
}
