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

    /** Watches the reward ad the task dialog on screen loads: the stand-in's ad page is opened and closed. */
    private fun watchAd(wheel: PrizeWheelFragment): TaskRewardDialog2 {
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
    fun withNoSpinsLeftTodayTheWheelDoesNotTurn() {
        AppPreferences.get().putInt(spinsKey(0), 0)
        val wheel = open()
        wheel.binding.contentLayout.performClick()
        idle(10_000)
        assertTrue(wheel.childFragmentManager.fragments.none { it is TaskRewardDialog2 })
        assertEquals(Status.STATE_LOCKED, (wheel.binding.recyclerView.adapter as TreasureBoxAdapter).items[0].status)
    }
}
