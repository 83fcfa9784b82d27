/*
 * Adapts an AnyThink rewarded video ad to the shared AdSourceReporter interface and relays SDK
 * callbacks to the base class's report methods. The SDK object is built once in init, with this
 * adapter as its listener and a local extra map of app and ad identifiers, and destroy releases
 * it. Callers call load, then doShow after loading; onReward invokes the registered verify
 * callback.
 */
package ad.network.report

import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.RewardVerifyCallback
import ad.core.RewardVerifyRegistrar
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringDecoder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.mobile.ad.parse.parser.GatherEntry
import org.json.JSONObject

/**
 * 业务层只做适配统一接口
 */
class RewardVideoAdapter(adInfo: AdRequest) : AdSourceReporter(adInfo),
    ATRewardVideoListener, RewardVerifyRegistrar {

    override fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        verifyCallback = onRewardVerifyCallback
    }

    override fun getAdPrice(): Int {
        // The price comes from the top-ranked ad in the SDK's current status and is truncated to
        // an Int by toInt.
        return computeEcpm(rewardVideoAd?.checkAdStatus()?.aTTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // Once the reference is dropped, the safe calls in load and doShow no longer reach the
        // SDK.
        rewardVideoAd = null
    }

    override fun load() {
        super.load()
        // The status listener is attached before every load, so source-level events for this
        // request reach the base class.
        rewardVideoAd?.setAdSourceStatusListener(sourceStatusListener)
        rewardVideoAd?.load()
    }

    override fun onReward(p0: ATAdInfo) {
        verifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo) {
        reportClosed()
    }

    override fun onRewardedVideoAdFailed(p0: AdError) {
        // The SDK gives codes as strings, so a non-numeric code such as "abc" is reported as 0,
        // while "4001" passes through as 4001.
        val errorCode = p0.code.toIntOrNull()
        onLoadFailedWithCode(errorCode ?: 0, p0.desc)
    }

    override fun onRewardedVideoAdLoaded() {
        reportContent(
            rewardVideoAd?.checkAdStatus()?.aTTopAdInfo,
            GatherEntry.gather(rewardVideoAd), GatherEntry.getRequestId(rewardVideoAd)
        )
    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo) {
        reportRequestEvent(p0, GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo) {

    }

    override fun onRewardedVideoAdPlayFailed(p0: AdError, p1: ATAdInfo) {
        val errorCode = p0.code.toIntOrNull()
        onRenderFailedWithCode(errorCode ?: 0, p0.desc)
    }

    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo) {
        reportFillEvent(p0, GatherEntry.getRequestId(rewardVideoAd))
    }

    /**
     * This is built on first read, which happens in init through extraMap, so getAdUuid and adInfo
     * must already work during construction.
     */
    val infoJson: JSONObject by lazy {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), AppRuntime.context.packageName)
            put(StringDecoder.decode("", ""), getAdUuid())
            put(StringDecoder.decode("", ""), adInfo.platformAdId)
            put(StringDecoder.decode("", ""), AppRuntime.config.clusterConfig.reportValue())
        }
    }

    val extraMap: Map<String, Any> by lazy {
        mutableMapOf<String, Any>(StringDecoder.decode("", "") to infoJson.toString())
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this null initializer
     * must stay above init; below it, it would erase the ad built there.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null
    private var verifyCallback: RewardVerifyCallback? = null

    init {
        // The current activity from the default config is preferred, and the application context
        // is used when none is set.
        rewardVideoAd = ATRewardVideoAd(
            AppRuntime.config.defaultConfig?.currentActivity
                ?: AppRuntime.context, adInfo.platformAdId
        ).apply {
            setAdListener(this@RewardVideoAdapter)
            setLocalExtra(extraMap)
        }
    }

}
