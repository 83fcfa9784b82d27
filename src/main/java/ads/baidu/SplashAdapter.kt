/*
 * Builds and drives a Baidu splash ad sized from the request or the screen. Its request extras
 * come partly from a config parsed out of the request's extra field. load and show delegate to the
 * SDK object, and destroy releases it after the base cleanup. SDK callbacks become priced loaded,
 * rendered and shown reports, or failed and closed reports. Both dismissal and a closed landing
 * page report the ad as closed.
 */
package ads.baidu

import ad.core.AdEventListener
import ad.core.AdMarkerD
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.feed.factory.AdConfig
import ad.feed.factory.parseAdConfig
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdapter(adInfo: AdRequest) :
    BaseAdAdapter(adInfo), AdMarkerD, SplashInteractionListener {

    /**
     * Parsed once on first use. It may be null, in which case the duration extra falls back to the
     * StringDecoder result.
     */
    val configLazy = lazy {
        parseAdConfig(adInfo.extra)
    }

    val adConfig: AdConfig? by configLazy

    private val splashAdLazy = lazy {
        // A zero size in the request means the screen size is used, e.g. adWidth 0 on a
        // 1080-pixel-wide screen gives width 1080.
        val width = if (adInfo.adWidth != 0) adInfo.adWidth else AppRuntime.getScreenWidth()
        val height = if (adInfo.adHeight != 0) adInfo.adHeight else AppRuntime.getScreenHeight()
        val builder = RequestParameters.Builder()
            .setHeight(height)
            .setWidth(width)
            .addExtra(StringDecoder.decode("", ""), adConfig?.duration?.toString() ?: StringDecoder.decode("", ""))
            .addExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .build()
        // This adapter is passed as the interaction listener, so no separate listener call is
        // needed before load.
        SplashAd(AppRuntime.context, adInfo.platformAdId, builder, this)
    }

    val splashAd: SplashAd by splashAdLazy

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // Unlike the interstitial and reward adapters, the splash is shown into the given parent
        // view rather than started from the activity.
        splashAd.show(parentView)
    }

    override fun destroy() {
        super.destroy()
        // Reading splashAd here creates the SDK object if load or show never built it.
        splashAd.destroy()
    }

    override fun load() {
        super.load()
        splashAd.load()
    }

    override fun onADLoaded() {
        val ecpmLevel = splashAd.eCPMLevel
        // The level is scaled by 100, e.g. "4" gives "400.0". A null or non-numeric level gives
        // "0.0".
        onLoadedWithPrice((ecpmLevel?.toFloatOrNull() ?: 0f).times(100).toString())
    }

    override fun onAdDismissed() {
        reportClosed()
    }

    override fun onAdFailed(p0: String?) {
        // This callback carries only a message, so -1 is passed as the code.
        onLoadFailedWithCode(-1, p0)
    }

    override fun onAdPresent() {

    }

    override fun onAdClick() {
        onShownWithPrice((if (splashAd.eCPMLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (splashAd.eCPMLevel?.toFloat() ?: 0f).times(100).toString()))
    }

    override fun onLpClosed() {
        // A closed landing page ends the ad the same way as a dismissal.
        reportClosed()
    }

    override fun onAdSkip() {

    }

    override fun onAdExposed() {
        onRenderedWithPrice((if (splashAd.eCPMLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (splashAd.eCPMLevel?.toFloat() ?: 0f).times(100).toString()))
    }

    override fun onAdCacheSuccess() {

    }

    override fun onAdCacheFailed() {

    }
}
