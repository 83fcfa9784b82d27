/*
 * Shows a splash ad for a slot id taken from the launching intent, inside a transparent,
 * edge-to-edge activity that opens and closes with no transition animation. onCreate styles the
 * window, then stops early when no slot is given or when a non-fullscreen request is refused by
 * AdManager. Otherwise it loads the ad and shows it in the layout's container. A nested listener
 * passes ad events on to AdCallbackHolder, and it closes the activity on failure or reward.
 */
package ad.bridge

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.device.showView
import app.window.WindowHelper
import app.error.codes.BaseError
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class SplashAdActivity : Activity() {
    /**
     * A missing extra reads as 0, which onCreate treats as "no slot" and finishes at once.
     */
    private val slotId by lazy { intent.getIntExtra(StringDecoder.decode("", ""), 0) }
    private val fullScreen by lazy { intent.getBooleanExtra(StringDecoder.decode("", ""), false) }
    private val adContainer by lazy { findViewById<ViewGroup>(R.id.CbC92bbbb6) }


    /**
     * Every exit runs through here, including the listener's finish calls, so no exit animation
     * plays.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.A1aa605aaAa)
        overridePendingTransition(0, 0)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowHelper.applyWindowStyle(this, true)

        // lay the content out behind the system bars
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        overridePendingTransition(0, 0)
        if (slotId == 0) {
            finish()
            return
        }
        // A fullScreen request skips the canShow check; only non-fullscreen requests can be
        // refused here.
        if (!fullScreen && !AdManager.instance.canShow(slotId, 0, 0)) {
            finish()
            return
        }
        AdManager.instance.loadAd(slotId, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                // The container is revealed before show2 renders the ad into it.
                adContainer.showView()
                adFlyweight.show2(this@SplashAdActivity, adContainer, SplashAdListener(this@SplashAdActivity))
            }
            // A timeout only closes the activity; nothing is reported to AdCallbackHolder.
            override fun onAdTimeout() {
                finish()
            }
        })
    }

    private class SplashAdListener(private val activity: SplashAdActivity) : AdEventListener {

        /**
         * The activity is not finished here; only a failure or a reward finishes it.
         */
        override fun onAdClosed() {
            AdCallbackHolder.notifyAdClosed()
        }

        /**
         * The listener's load event is reported to the holder as the ad opening.
         */
        override fun onAdLoaded() {
            AdCallbackHolder.notifyAdOpened()
        }

        override fun onAdFailed(
            adError: BaseError
        ) {
            AdCallbackHolder.notifyAdFailed(adError)
            activity.finish()
        }

        override fun onAdRewarded(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdArgChecker.checkArgs(
                "", "",
                uuid, "", "",
                adId, "", "", requestId
            )
            // Revenue is reported before finish, so it is sent while the activity is still open.
            AdCallbackHolder.reportRevenue(
                uuid, slotId, platformId,
                adId, price, adActivityTime, requestId,
            )
            activity.finish()
        }
    }
}
