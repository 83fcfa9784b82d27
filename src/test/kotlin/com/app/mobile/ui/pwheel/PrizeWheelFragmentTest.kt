package com.app.mobile.ui.pwheel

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
import app.device.truncateToHour
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.reward.Status
import app.pauseFrames
import app.runMainLooper
import app.time.ServerClock
import app.ui.binding.SmallItemBinding
import app.util2.StringDecoder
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
import org.robolectric.shadows.ShadowToast

/** The prize-wheel tab: a spin's prize paid through the task dialog's reward ad, the boxes it unlocks, spins per day. */
@RunWith(RobolectricTestRunner::class)
class PrizeWheelFragmentTest {
    private lateinit var activity: FragmentActivity

    private fun idle(ms: Long = 100) = runMainLooper(ms)

    /** The key of the spins left on the day [daysAgo] days back, as RewardViewModel builds it (truncateToHour: the day's start). */
    private fun spinsKey(daysAgo: Int) =
        StringDecoder.decode("", "") + (ServerClock.serverTimeMillis() - daysAgo * 86_400_000L).truncateToHour()

    @Before
    fun setUp() {
        pauseFrames()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("wheel", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun open(): PrizeWheelFragment {
        val wheel = PrizeWheelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, wheel).commitNow()
        idle()
        return wheel
    }

    /** Watches the reward ad of the task dialog on screen (slot 2000, loaded now): the stand-in's ad page opens and closes. */
    private fun watchAd(wheel: PrizeWheelFragment): TaskRewardDialog2 {
        val slot = AdSlotConfig(2000, "slot", 1, 5000, null, null, WaterfallList(listOf(AdConfig(1001, "reward", "400", 0, 1, null))))
        AdManager.instance.request(2000, slot, 0, 0, null, null)
        idle()
        val dialog = wheel.childFragmentManager.fragments.filterIsInstance<TaskRewardDialog2>().single { it.isAdded }
        dialog.binding.coinButton.performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AdPlaceholderActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(AdPlaceholderActivity::class.java, opened).setup().get().finish()
        idle()
        return dialog
    }

    @Test
    fun aSpinsPrizeIsPaidAfterItsAdAndOpensTheFirstBoxWhoseAdUnlocksIt() {
        AppPreferences.get().putInt(spinsKey(1), 0)
        val wheel = open()
        val boxes = wheel.binding.recyclerView.adapter as TreasureBoxAdapter
        assertEquals(Status.STATE_LOCKED, boxes.items[0].status)
        // the prize's burst animation, loaded off the main thread
        repeat(100) { if (wheel.binding.animationView.composition == null) { Thread.sleep(20); idle() } }
        // Below 5 ads this hour the task dialog colours its hint with a hidden colour and stops
        // (TaskRewardDialog2.3.kt:135): the hour's quota is taken as watched (after the tab's banner loads, whose
        // counters share the hidden key).
        WalletManager.lastSyncTime = ServerClock.serverTimeMillis()
        AppPreferences.get().putInt(StringDecoder.decode("", ""), 5)
        val before = WalletManager.amountState.value
        // Robolectric keeps the window's visibility GONE to its views, so the burst's drawable is never told it is shown
        wheel.binding.animationView.onVisibilityAggregated(true)
        wheel.binding.contentLayout.performClick()
        idle(12_000)
        watchAd(wheel).binding.closeButton.performClick()
        idle()
        assertTrue(WalletManager.amountState.value > before)
        assertEquals(Status.STATE_UNCLAIMED, boxes.items[0].status)
        assertEquals(Status.STATE_LOCKED, boxes.items[1].status)

        SmallItemBinding.bind(wheel.binding.recyclerView.getChildAt(0)).iconEnd.performClick()
        idle()
        watchAd(wheel)
        assertEquals(Status.STATE_CLAIMED, boxes.items[0].status)
    }

    @Test
    fun withNoSpinsLeftTodayTheWheelDoesNotTurn() {
        AppPreferences.get().putInt(spinsKey(0), 0)
        val wheel = open()
        wheel.binding.contentLayout.performClick()
        idle(10_000)
        assertTrue(wheel.childFragmentManager.fragments.none { it is TaskRewardDialog2 })
        assertEquals(Status.STATE_LOCKED, (wheel.binding.recyclerView.adapter as TreasureBoxAdapter).items[0].status)
    }

    @Test
    fun theSegmentWheelSaysThereIsNoSpinOnceItsLastSpinIsUsed() {
        AppPreferences.get().putInt("total_spins", 1)
        val spin = open().requireView().findViewById<SpinButton>(R.id.spin_button)
        spin.performClick()
        idle()
        assertEquals(0, AppPreferences.get().getInt("total_spins", -1))
        spin.performClick()
        idle()
        assertEquals("Tidak memiliki spin.", ShadowToast.getTextOfLatestToast())
    }
}
