/*
 * Drives the novice wallet dialog, and RewardAdDialog3, through a rewarded ad and the promo that
 * follows it. Each test then checks that closing the promo starts the interstitial whose slot was
 * requested just before. The flow requests slot 2000 with the dialog as show listener, then
 * finishes the AdPlaceholderActivity that request started so the reward lands. It then finds the
 * single PromoDialog, requests slot 1020, taps close, and reads the next started activity.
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
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The novice wallet dialog's video, and that of the dialog its close offers (RewardAdDialog3): after its reward the
 * promo dialog shows, and closing it shows an interstitial.
 */
@RunWith(RobolectricTestRunner::class)
class RewardDialogFragment2Test {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a one-entry waterfall on platform 1001 whose name is "ad" plus the id. [model] fills
     * the entry's third value: "400" for the reward slot and "200" for the interstitial in these
     * tests.
     */
    private fun slot(id: Int, model: String) =
        AdSlotConfig(id, "slot", 1, 5000, null, null, WaterfallList(listOf(AdConfig(1001, "ad$id", model, 0, 1, null))))

    private fun open(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("wallet-dialog", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        // Registers PangleAdapter under 1001, the platform id every slot() entry names.
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun closingThePromoShowsTheInterstitialThatLoadsAfterIt() {
        val activity = open()
        val dialog = RewardDialogFragment2.newInstance()
        dialog.show(activity.supportFragmentManager, "wallet")
        idle()

        AdManager.instance.request(2000, slot(2000, "400"), 0, 0, WalletAdShowListener(dialog), null)
        idle()
        // Builds AdPlaceholderActivity from the intent the request started and finishes it, which
        // plays the ad to its end. After the idle, exactly one PromoDialog must be among the
        // host's fragments.
        Robolectric.buildActivity(AdPlaceholderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().finish()
        idle()
        val promo = activity.supportFragmentManager.fragments.filterIsInstance<PromoDialog>().single()

        // the interstitial's slot is still loading when the promo closes (the app's own strategy names no slot)
        AdManager.instance.request(1020, slot(1020, "200"), 0, 0, null, null)
        promo.binding.closeButton.performClick()
        idle()
        // nextStartedActivity removes what it returns, so the reward ad's start, taken earlier,
        // cannot match. Only an activity started by the close can.
        assertEquals(AdPlaceholderActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun closingThePromoAfterTheOfferedVideoShowsTheInterstitialThatLoadsAfterIt() {
        val activity = open()
        val offer = RewardAdDialog3()
        offer.show(activity.supportFragmentManager, "offer")
        idle()

        AdManager.instance.request(2000, slot(2000, "400"), 0, 0, offer, null)
        idle()
        Robolectric.buildActivity(AdPlaceholderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().finish()
        idle()
        val promo = activity.supportFragmentManager.fragments.filterIsInstance<PromoDialog>().single()

        // the offer closes with the promo; the interstitial's slot is still loading then (no ad kept from before)
        AdManager.instance.refresh()
        AdManager.instance.request(1020, slot(1020, "200"), 0, 0, null, null)
        promo.binding.closeButton.performClick()
        idle()
        assertEquals(AdPlaceholderActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
