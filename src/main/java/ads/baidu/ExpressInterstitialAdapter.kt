/*
 * Adapts the Baidu express interstitial ad to the base adapter. load registers this class as the
 * SDK load listener and then starts loading. The SDK callbacks become priced loaded, rendered and
 * shown reports, or failed and closed reports. show hands the activity to the SDK, and close
 * finishes the activity the tracker holds, if there is one.
 */
package ads.baidu

import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.FlyweightAd
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.error.codes.SessionError
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

/**
 * 插屏
 *
 */
class ExpressInterstitialAdapter(adInfo: AdRequest) :
    BaseAdAdapter(adInfo), AdCloseable, ExpressInterstitialListener {

    /**
     * Built on first access of ad, so the SDK object is not created until load or show touches it.
     */
    private val adLazy = lazy {
        ExpressInterstitialAd(AppRuntime.context, adInfo.platformAdId)
    }

    val ad: ExpressInterstitialAd by adLazy

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        ad.show(activity)
    }

    override fun close() {
        tracker.currentActivity?.finish()
    }

    override fun onLpClosed() {
    }

    override fun onAdClick() {
        // eCPMLevel is a string. When present it is scaled by 100, e.g. "2.5" gives "250.0". When
        // it is null or empty, the StringDecoder result is sent instead.
        onShownWithPrice((if (ad.eCPMLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (ad.eCPMLevel?.toFloat() ?: 0f).times(100).toString()))
    }

    override fun onAdFailed(p0: Int, p1: String?) {
        onLoadFailedWithCode(p0, p1)
    }

    override fun onAdClose() {
        reportClosed()
    }

    override fun onNoAd(p0: Int, p1: String?) {
        onLoadFailedWithCode(p0, p1)
    }

    override fun onAdCacheSuccess() {

    }

    override fun onAdCacheFailed() {

    }

    override fun load() {
        super.load()
        // The listener is set before load so that the load callbacks reach this adapter.
        ad.setLoadListener(this)
        ad.load()
    }

    override fun onADLoaded() {
        val ecpmLevel = ad.eCPMLevel
        // A null or unparseable level falls back to 0, which gives "0.0".
        onLoadedWithPrice((ecpmLevel?.toFloatOrNull() ?: 0f).times(100).toString())
    }

    override fun onADExposed() {
        onRenderedWithPrice((if (ad.eCPMLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (ad.eCPMLevel?.toFloat() ?: 0f).times(100).toString()))
    }

    override fun onADExposureFailed() {
        onRenderFailed(SessionError())
    }
}
