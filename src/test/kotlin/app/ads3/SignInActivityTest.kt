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
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.device.truncateToHour
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task.CompositeTaskManager
import app.time.ServerClock
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.cancelChildren
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet-style sign-in: today's sign-in is taken once; a day signed keeps the screen's sign-in button off; closing
 * the promo that follows the sign-in shows an interstitial.
 */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    private fun open(): SignInActivity {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("wallet-sign-in", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        // the wallet's observers left by the app's start in this JVM end first: they keep times under the same hidden key
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        return Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    }

    @Test
    fun theSignInButtonIsOffOnlyWhileTodayIsSigned() {
        CompositeTaskManager.zeroTime = 0L
        assertTrue(open().viewBinding.signInButton.isEnabled)
        // what the sign-in's reward (SignInRewardAdListener) keeps: the day ends at tomorrow's hour
        CompositeTaskManager.zeroTime = truncateToHour(ServerClock.serverTimeMillis()) + 86_400_000L
        assertFalse(open().viewBinding.signInButton.isEnabled)
    }

    @Test
    fun closingThePromoAfterTheSignInShowsTheInterstitialThatLoadsAfterIt() {
        val screen = open()
        AdSdkFacade.init(screen.application, ClusterConfig(ClusterConfig.Builder()))
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        SignInRewardAdListener(screen).onAdRewarded("", 2000, 1001, "", 0, 0, "")
        shadowOf(Looper.getMainLooper()).idle()
        val promo = screen.supportFragmentManager.fragments.filterIsInstance<PromoDialog>().single()

        // the interstitial's slot is still loading when the promo closes (the app's own strategy names no slot; no ad
        // kept from before)
        AdManager.instance.refresh()
        val interstitial = AdSlotConfig(1020, "slot", 1, 5000, null, null, WaterfallList(listOf(AdConfig(1001, "ad1020", "200", 0, 1, null))))
        AdManager.instance.request(1020, interstitial, 0, 0, null, null)
        promo.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AdPlaceholderActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
