/*
 * Wraps the Baidu reward video ad, whose lazily built SDK object gets this adapter as its listener
 * at construction. load and show delegate to that object. Its callbacks become priced loaded,
 * rendered and shown reports, or failed and closed reports. A reward callback registered through
 * setOnRewardVerifyCallback is invoked when the SDK confirms the reward.
 */
package ads.baidu

import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.core.RewardVerifyCallback
import ad.core.RewardVerifyRegistrar
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.RewardVideoAd

/**
 * 激励视频
 *
 */
class RewardVideoAdapter(adInfo: AdRequest) :
    BaseAdAdapter(adInfo), RewardVerifyRegistrar, RewardVideoAd.RewardVideoAdListener {

    private val rewardAdLazy = lazy {
        RewardVideoAd(AppRuntime.context, adInfo.platformAdId, this)
    }

    val ad: RewardVideoAd by rewardAdLazy

    /**
     * Holds the last registered callback, and a later registration replaces it. If none is set, a
     * verified reward is dropped.
     */
    var _rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        _rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        ad.show()
    }

    override fun load() {
        super.load()
        ad.load()
    }

    override fun playCompletion() {

    }

    override fun onAdShow() {
        onRenderedWithPrice((if (ad.eCPMLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (ad.eCPMLevel?.toFloat() ?: 0f).times(100).toString()))
    }

    override fun onAdClick() {
        onShownWithPrice((if (ad.eCPMLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (ad.eCPMLevel?.toFloat() ?: 0f).times(100).toString()))
    }

    override fun onAdSkip(p0: Float) {

    }

    override fun onAdClose(p0: Float) {
        reportClosed()
    }

    override fun onAdFailed(p0: String?) {
        // This callback carries only a message, so -1 is passed as the code.
        onLoadFailedWithCode(-1, p0)
    }

    override fun onAdLoaded() {
        val ecpmLevel = ad.eCPMLevel
        // The price is the level times 100, e.g. "3" gives "300.0". A null or non-numeric level
        // gives "0.0".
        onLoadedWithPrice((ecpmLevel?.toFloatOrNull() ?: 0f).times(100).toString())
    }

    override fun onVideoDownloadSuccess() {

    }

    override fun onVideoDownloadFailed() {

    }

    override fun onRewardVerify(p0: Boolean) {
        // Only a true verification is forwarded, and false is ignored.
        if (p0) {
            _rewardVerifyCallback?.onRewardVerified()
        }
    }
}
