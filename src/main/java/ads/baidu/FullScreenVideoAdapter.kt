/*
 * Wraps one full-screen video ad, created lazily with this adapter as its listener. load asks the
 * SDK to fetch the ad, and onAdLoaded reports its price. doShow just calls show without checking
 * load state. Show, click and close callbacks report back through the base class, while skip,
 * download and completion events are ignored.
 */
package ads.baidu

import ad.core.AdEventListener
import ad.core.AdMarkerC
import ad.core.AdRequest
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.FullScreenVideoAd

class FullScreenVideoAdapter(adInfo: AdRequest) : BaseAdAdapter(adInfo), AdMarkerC,
    FullScreenVideoAd.FullScreenVideoAdListener {
    private val fullScreenAdLazy by lazy {
        FullScreenVideoAd(
            AppRuntime.context, adInfo.platformAdId, this
        )
    }

    private val fullScreenVideoAd: FullScreenVideoAd
        get() = fullScreenAdLazy

    override fun doShow(activity: Activity, parentView: ViewGroup, listener: AdEventListener?) {
        fullScreenVideoAd.show()
    }

    override fun load() {
        super.load()
        fullScreenVideoAd.load()
    }

    override fun onAdClick() {
        val rawChannelPrice = if (fullScreenVideoAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else {
            val value = fullScreenVideoAd.ecpmLevel?.toFloat() ?: 0.0f
            (value * 100).toString()
        }
        onShownWithPrice(rawChannelPrice)
    }

    override fun onAdClose(playScale: Float) {
        reportClosed()
    }

    /**
     * The SDK callback carries no error code, so -1 is passed along with the reason text.
     */
    override fun onAdFailed(reason: String?) {
        onLoadFailedWithCode(-1, reason)
    }

    override fun onAdLoaded() {
        // A missing or non-numeric ecpmLevel counts as 0. Otherwise it is scaled by 100, so "2" is
        // reported as "200.0".
        val value = fullScreenVideoAd.ecpmLevel?.toFloatOrNull() ?: 0.0f
        onLoadedWithPrice((value * 100).toString())
    }

    override fun onAdShow() {
        val rawChannelPrice = if (fullScreenVideoAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else {
            val value = fullScreenVideoAd.ecpmLevel?.toFloat() ?: 0.0f
            (value * 100).toString()
        }
        onRenderedWithPrice(rawChannelPrice)
    }

    override fun onAdSkip(playScale: Float) {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun playCompletion() {
    }
}
