/*
 * Adapts the SDK's RewardVideoAD to BaseAdapter and forwards reward events to a registered
 * verifier. The ad is created with the app-wide context, not an activity. load() requests the ad,
 * and onADLoad reports it as loaded with a price and gathered data. onADShow and onADClick are
 * reported to the base class. onReward notifies the callback set through
 * setOnRewardVerifyCallback. destroy only clears the reference, which turns the click and show
 * callbacks into no-ops.
 */
package ads.gdt.adapter

import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.core.RewardVerifyCallback
import ad.core.RewardVerifyRegistrar
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import android.app.Activity
import android.view.ViewGroup

class GdtRewardVideo(adInfo: AdRequest) : BaseAdapter(adInfo), RewardVideoADListener, RewardVerifyRegistrar {

    private var rewardVideoAd: RewardVideoAD? = RewardVideoAD(
        AppRuntime.context,
        adInfo.platformAdId,
        this
    )

    /**
     * Stays null until a verifier is registered. A reward that arrives before registration is
     * dropped.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null
    override fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        rewardVideoAd?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd = null
    }

    override fun load() {
        super.load()
        rewardVideoAd?.loadAD()
    }

    override fun onADClick() {
        if (rewardVideoAd == null) {
            return
        }
        onShownWithRequest()
    }

    override fun onADClose() {
        reportClosed()
    }

    override fun onADExpose() {
    }

    override fun onADLoad() {
        onLoadedWithPrice(StringDecoder.decode("", ""), GatherEntry.gather(rewardVideoAd))
    }

    override fun onADShow() {
        if (rewardVideoAd == null) {
            return
        }
        onRenderedWithRequest()
    }

    override fun onError(adError: AdError?) {
        onLoadFailedWithCode(adError?.errorCode, adError?.errorMsg)
    }

    override fun onReward(map: Map<String, Any>) {
        // The contents of the reward map are ignored. Only the fact that a reward arrived is
        // passed on.
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onVideoCached() {
    }

    override fun onVideoComplete() {
    }
}
