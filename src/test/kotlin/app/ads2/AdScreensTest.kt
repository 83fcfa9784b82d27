package app.ads2

import ad.config2.AdConfig
import ad.config2.AdSlotConfig
import ad.config2.WaterfallList
import ad.loader.AdManager
import ad.loader.SilentPlatform
import adplatform.config.AdSdkFacade
import adplatform.config.ClusterConfig
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.device.AppContext
import app.integrity.check.ChannelInfo
import app.log.DebugLogger
import app.pauseFrames
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.runMainLooper
import app.util2.StringDecoder
import app.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor

/** The ad screens and dialogs of app/ads2 on the paths a run reaches: every slot fails (README "Ads"). */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    @Before
    fun setUp() {
        // the dialogs' pulses repeat without end: frames come only as the clock passes them
        pauseFrames()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("ads2", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        AdSdkFacade.registerAdWorkshop(9, SilentPlatform())
    }

    /**
     * The waiting dialogs inflate with the layout inflater they ask [host] for by a hidden name, which answers null in
     * this build (README): the host answers that name with its own inflater.
     */
    private fun <T : Activity> answerHiddenInflater(host: T): T {
        var base: Context = host.baseContext
        while (base is ContextWrapper) base = base.baseContext
        Shadow.extract<ShadowContextImpl>(base).setSystemService(StringDecoder.decode("", ""), LayoutInflater.from(host))
        return host
    }

    private fun host(): FragmentActivity =
        answerHiddenInflater(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    private fun <T : DialogFragment> open(dialog: T, host: FragmentActivity = host()): T {
        dialog.show(host.supportFragmentManager, "dialog")
        runMainLooper(100)
        return dialog
    }

    @Test
    fun adActivityEndsWhenItsAdFailsToShow() {
        // the screen serves a phone of an allowed channel: one with an accelerometer and a light sensor
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT))
        val channel = ChannelInfo::class.java.getDeclaredField("channel").apply { isAccessible = true }
        val before = channel.get(null)
        ChannelInfo.setChannel("store")
        try {
            val screen = Robolectric.buildActivity(AdActivity::class.java).setup().get()
            runMainLooper(100)
            assertTrue(screen.isFinishing)
            assertEquals(1012, shadowOf(screen).resultCode)
        } finally {
            channel.set(null, before)
        }
    }

    @Test
    fun loadingDialogsStartButtonCanBeTappedAgainAfterTheAdFailsToShow() {
        val dialog = open(LoadingDialogFragment())
        val start = LoadingDialogFragment.bindingOf(dialog).startButton
        start.performClick()
        assertFalse(start.isClickable)
        // the ad is shown a second after it loads, and fails
        runMainLooper(1500)
        assertTrue(start.isClickable)
    }

    @Test
    fun rewardAdDialog2ShowsNoFallbackWhenTheRewardAdAnsweredInTime() {
        val host = host()
        val dialog = open(RewardAdDialog2(), host)
        val shown = mutableListOf<Fragment>()
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { shown += f }
        }, false)
        dialog.binding.actionButton.performClick()
        // the reward ad answers at once, a second after the tap: no fallback and its loading dialog 1.5 s later
        runMainLooper(3000)
        assertEquals(emptyList<Fragment>(), shown)
    }

    @Test
    fun rewardAdDialog2sButtonCanBeTappedAgainAfterTheFallbackAdFailsToShow() {
        // the reward ad is loading already, from a platform that never answers: 1.5 s after it is asked, the fallback
        val silent = AdSlotConfig(1023, "slot", 1, 60_000, null, null, WaterfallList(listOf(AdConfig(9, "silent", "200", 0, 1, null))))
        AdManager.instance.request(1023, silent, 0, 0, null, null)
        try {
            val dialog = open(RewardAdDialog2())
            val button = dialog.binding.actionButton
            button.performClick()
            // the fallback loads at once and is shown 1.4 s later, and fails
            runMainLooper(4500)
            assertTrue(button.isClickable)
        } finally {
            // the reward ad times out and the slot's silent loads end, so that the slot is idle again for the next test
            runMainLooper(16_000)
        }
    }

    @Test
    fun rewardDialogsClaimButtonCanBeTappedAgainAfterTheAdFailsToShow() {
        val dialog = open(RewardDialog())
        val claim = dialog.binding.claimButton
        // the tap disables the button; both ads answer at once, the reward ad is chosen and fails to show
        claim.performClick()
        runMainLooper(1000)
        assertTrue(claim.isClickable)
    }

    @Test
    fun rewardAdDialog4sCloseCanBeTappedAgainAfterTheAdFailsToShow() {
        val dialog = open(RewardAdDialog4.newInstance(false))
        val close = dialog.binding.closeButton
        // three seconds in the dialog taps close for the user; the ad is shown two seconds (of the wall clock) after
        // the tap, and fails
        runMainLooper(3100)
        assertFalse(close.isClickable)
        waitFor { close.isClickable }
        assertTrue(close.isClickable)
    }

    @Test
    fun rewardDialogFragmentsSkipStopsThePulse() {
        val dialog = open(RewardDialogFragment())
        val pulsing = dialog.binding.pulseImage
        // the reward shows half a second in and fades in; then the image pulses
        runMainLooper(1000)
        val scale = pulsing.scaleX
        runMainLooper(250)
        assertNotEquals(scale, pulsing.scaleX)

        dialog.binding.skipButton.performClick()
        val stopped = pulsing.scaleX
        runMainLooper(250)
        assertEquals(stopped, pulsing.scaleX)
    }

    @Test
    fun rewardDialogFragmentsSkipCanBeTappedAgainAfterTheAdFailsToShow() {
        val dialog = open(RewardDialogFragment())
        val skip = dialog.binding.skipButton
        skip.performClick()
        assertFalse(skip.isClickable)
        // the ad is shown a second after it loads, and fails
        runMainLooper(1500)
        assertTrue(skip.isClickable)
    }

    @Test
    fun splashAdActivityLetsGoOfItsLoadingDialogWhenTheInterstitialTimesOut() {
        // the interstitial slot is loading already, from a platform that never answers
        val silent = AdSlotConfig(1020, "slot", 1, 60_000, null, null, WaterfallList(listOf(AdConfig(9, "silent", "200", 0, 1, null))))
        AdManager.instance.request(1020, silent, 0, 0, null, null)
        try {
            val controller = Robolectric.buildActivity(SplashAdActivity::class.java)
            answerHiddenInflater(controller.get())
            val screen = controller.setup().get()
            runMainLooper(100)
            assertTrue(screen.loadingDialog2.isAdded)
            // asked a second in, the slot times out ten seconds later
            runMainLooper(11_500)
            assertFalse(screen.loadingDialog2.isAdded)
        } finally {
            // the slot's silent loads end, so that the slot is idle again for the next test
            runMainLooper(21_000)
        }
    }
}
