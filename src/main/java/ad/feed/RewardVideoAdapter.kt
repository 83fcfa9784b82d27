package ad.feed

import ads.baidu.AdViewChecker
import adplatform.config.parseDoubleOrZero
import app.error.codes.SerializationError
import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.core.RewardVerifyCallback
import ad.core.RewardVerifyRegistrar
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import app.log.Logger
import app.util2.StringDecoder
import java.text.DecimalFormat

/**
 * Loads a reward video ad through the ad SDK, keeps the ad once it is cached, and turns the SDK's
 * load, show, click, close, error and reward callbacks into reports for the base adapter and the
 * registered reward callback.
 */
class RewardVideoAdapter(adInfo: AdRequest) :
    BaseAdAdapter(adInfo), TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener, RewardVerifyRegistrar {
    /**
     * Set only in onRewardVideoCached and cleared in destroy; while it is null, show, onAdShow and
     * onAdVideoBarClick do nothing with it.
     */
    @JvmField
    var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Invoked only from onRewardArrived, and only when the SDK marks the reward valid.
     */
    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null
    override fun setOnRewardVerifyCallback(callback: RewardVerifyCallback) {
        rewardVerifyCallback = callback
    }

    /**
     * 展示激励视频广告
     *
     */
    override fun show(
        activity: Activity, container: ViewGroup,
        callback: AdEventListener?,
    ) {
        AdViewChecker.checkViewArguments(
            "",
            "",
            activity,
            "",
            "",
            container
        )
        // The interaction listener is attached right before showing, so every playback callback
        // below reaches this adapter for the ad being shown.
        rewardVideoAd?.setRewardAdInteractionListener(this)
        rewardVideoAd?.showRewardVideoAd(activity)
    }

    /**
     * Builds the request with orientation 1 and a mediation slot that is unmuted at volume 0.7
     * with bid notification enabled.
     */
    override fun createAdSlot(): AdSlot = AdSlot.Builder()
        .setCodeId(CODE_ID)
        .setOrientation(1)
        .setMediationAdSlot(
            MediationAdSlot.Builder()
                .setMuted(false)
                .setVolume(0.7f)
                .setExtraObject(StringDecoder.decode("", ""), true)
                .setBidNotify(true)
                .build()
        ).build()

    /**
     * 加载激励视频广告
     */
    override fun loadAd() {
        // This adapter is the load listener, so the outcome arrives in onRewardVideoCached on
        // success or in onError on failure.
        getAdNative().loadRewardVideoAd(createAdSlot(), this)
    }

    /**
     * 激励视频广告加载成功
     */
    override fun onRewardVideoAdLoad(reward: TTRewardVideoAd) {
    }

    /**
     * 激励视频缓存成功
     */
    override fun onRewardVideoCached(rewardAd: TTRewardVideoAd) {
        // The field must be assigned first because the second gather call and the mediation
        // manager argument both read rewardVideoAd rather than rewardAd.
        rewardVideoAd = rewardAd
        val ttEcpm = GatherEntry.gatherTTValue(rewardAd)
        val gmEcpm = GatherEntry.gather(rewardVideoAd)
        reportRewardVideoCached(ttEcpm, gmEcpm, null, rewardVideoAd?.mediationManager)
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {

    }

    override fun destroy() {
        super.destroy()
        // Destroys the mediation manager before dropping the reference, so later calls find no ad.
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAd = null
    }


    override fun onAdShow() {
        rewardVideoAd?.let {
            Logger.AppLogger.tag(StringDecoder.decode("", "")).log(
                StringDecoder.decode("", "").plus(
                    GatherEntry.gather(
                        rewardVideoAd
                    )
                )
            )
            // The ecpm text is parsed to a double, with 0.0 when it is missing, then multiplied by
            // 100 before formatting; for example, "1.5" becomes 150.0.
            FlyweightAd.reportShow(
                this,
                getSdkCode(it.mediationManager?.showEcpm?.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringDecoder.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
            )
        }
        // This runs even when no ad is held, so a null showEcpm can be passed here.
        reportShowEcpm(rewardVideoAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        rewardVideoAd?.let {
            FlyweightAd.reportClick(
                this,
                getSdkCode(it.mediationManager?.showEcpm?.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringDecoder.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
            )
        }
    }

    override fun onAdClose() {
        reportClosed()
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
        // A playback error is reported as a render failure, not as a load failure.
        onRenderFailed(SerializationError())
    }

    /**
     * 激励视频奖励校验
     */
    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?,
    ) {

    }

    override fun onSkippedVideo() {
    }

    /**
     *激励视频广告（广告效果主动上报接口)
     */
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // An invalid reward is dropped without any report.
        if (isRewardValid) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }

    /**
     *激励视频广告加载失败
     */
    override fun onError(code: Int, message: String) {
        // The load failure is forwarded with the SDK's code and message before it is logged.
        onLoadFailedWithCode(code, message)
        Logger.AppLogger.tag(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$code${StringDecoder.decode("", "")}$message")
    }
}
