/*
 * Loads and shows one Ks full-screen video ad using the scene flow from SceneAdAdapter. load
 * requests the ad, then onFullScreenVideoAdLoad stores the first result and registers this object
 * for playback events. doShow plays the stored ad over the activity with a default play config and
 * does not use parentView or the callback. A render is reported when playback starts, and a click
 * is reported through onShownWithPrice, both priced at the eCPM times 100.
 */
package ads.adapter

import ad.core.AdEventListener
import ad.core.AdMarkerC
import ad.core.AdRequest
import app.error.codes.ServiceTimeoutError
import app.util2.StringDecoder
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class FullScreenVideoAdAdapter(adInfo: AdRequest) : SceneAdAdapter(adInfo), AdMarkerC,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @JvmField
    var fullScreenVideoAd: KsFullScreenVideoAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val videoPlayConfig = KsVideoPlayConfig.Builder()
            .build()
        // If no ad has loaded, the null check skips playback and no playback callback follows.
        fullScreenVideoAd?.showFullScreenVideoAd(activity, videoPlayConfig)
    }

    override fun load() {
        super.load()
        // When getLoadManager returns null, no request is made and no load callback fires.
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(getScene(), this)
    }

    override fun onAdClicked() {
        onShownWithPrice(formatEcpm((fullScreenVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onError(code: Int, msg: String?) {
        onLoadFailedWithCode(code, msg)
    }

    override fun onFullScreenVideoAdLoad(adList: List<KsFullScreenVideoAd>?) {
        if (!adList.isNullOrEmpty()) {
            for (item in adList) {
                // The loop body runs at most once because of the break, so only the first ad is
                // stored.
                fullScreenVideoAd = item
                fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)
                onLoadedWithPrice(StringDecoder.decode("", ""))
                break
            }
        } else {
            // A null or empty result list is treated as a failed load.
            onLoadFailed(ServiceTimeoutError())
        }
    }

    /**
     * Apart from onVideoPlayStart, the playback callbacks leave reporting untouched.
     */
    override fun onFullScreenVideoResult(adList: List<KsFullScreenVideoAd>?) {

    }

    override fun onPageDismiss() {

    }

    override fun onSkippedVideo() {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(code: Int, extra: Int) {

    }

    override fun onVideoPlayStart() {
        onRenderedWithPrice(formatEcpm((fullScreenVideoAd?.getECPM() ?: 0) * 100))
    }


}
