/*
 * Adapts a KsAdSDK reward video ad to the scene adapter lifecycle. load() requests an ad for the
 * current scene. onRewardVideoAdLoad keeps the first ad and attaches this object as its
 * interaction listener. doShow plays the kept ad. Playback events become render, click and close
 * reports, and the map form of reward verification is passed to the callback the caller
 * registered. Price reports multiply the ad's ecpm by 100, with 0 used when no ad is held.
 */
package ads.adapter

import ad.core.AdRequest
import ad.core.AdEventListener
import ad.core.RewardVerifyCallback
import ad.core.RewardVerifyRegistrar
import app.error.codes.ServiceTimeoutError

import android.app.Activity
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class KsRewardVideoAdAdapter(posKey: AdRequest) : SceneAdAdapter(posKey),
    KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener,
    RewardVerifyRegistrar {

    private var rewardVideoAd: KsRewardVideoAd? = null
    /**
     * Only the latest registered callback is kept, and it can be set before or after loading.
     */
    override fun setOnRewardVerifyCallback(listener: RewardVerifyCallback) {
        this.rewardVerifyCallback = listener
    }

    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val videoPlayConfig = KsVideoPlayConfig.Builder()
            .build()
        // If nothing has loaded yet, the show is skipped without any report.
        rewardVideoAd?.apply {
            showRewardVideoAd(activity, videoPlayConfig)
        }

    }

    override fun load() {
        super.load()
        // No request is sent if the SDK has no load manager.
        KsAdSDK.getLoadManager()?.apply {
            loadRewardVideoAd(getScene(), this@KsRewardVideoAdAdapter)
        }
    }

    override fun onAdClicked() {
        onShownWithPrice(
            formatEcpm((rewardVideoAd?.ecpm ?: 0).times(100))
        )
    }

    override fun onExtraRewardVerify(p0: Int) {

    }

    override fun onPageDismiss() {
        // Closing is reported when the page is dismissed, not when the video ends.
        reportClosed()
    }

    override fun onRewardStepVerify(p0: Int, p1: Int) {
    }

    override fun onRewardVerify() {
    }

    /**
     * Only this overload notifies the callback; the no-argument one does nothing. If no callback
     * has been set, the reward passes unreported.
     */
    override fun onRewardVerify(info: MutableMap<String, Any>?) {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(errorCode: Int, extra: Int) {
    }

    override fun onVideoPlayStart() {
        // The render price is reported when playback starts. For example, ecpm 7 passes 700.
        onRenderedWithPrice(formatEcpm((rewardVideoAd?.ecpm ?: 0).times(100)))
    }

    override fun onVideoSkipToEnd(p0: Long) {
    }

    override fun onError(code: Int, msg: String?) {
        onLoadFailedWithCode(code, msg)
    }

    override fun onRewardVideoAdLoad(ads: MutableList<KsRewardVideoAd>?) {
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ServiceTimeoutError())
            return
        }
        ads.first().let {
            // The list element may be null. In that case the field becomes null and the loaded
            // report carries a price of 0.
            rewardVideoAd = it?.apply {
                setRewardAdInteractionListener(this@KsRewardVideoAdAdapter)
            }
            onLoadedWithPrice(
                formatEcpm((rewardVideoAd?.ecpm ?: 0).times(100))
            )
        }
    }

    override fun onRewardVideoResult(ads: MutableList<KsRewardVideoAd>?) {

    }

}
