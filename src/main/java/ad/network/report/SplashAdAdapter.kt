/*
 * Adapts an AnyThink splash ad to the shared AdSourceReporter interface and relays SDK callbacks
 * to its report methods. load creates the SDK object only when none exists, passing this adapter
 * as listener, then sets the requested size and starts loading. doShow renders the ad into the
 * caller's container. After a click that leaves no valid cached ad, the instance is dropped and
 * load runs again.
 */
package ad.network.report

import ad.core.AdEventListener
import ad.core.AdMarkerD
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.error.codes.DecodeError
import app.log.AppLogger
import app.util2.StringDecoder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.mobile.ad.parse.parser.GatherEntry

/**
 * 业务层只做适配统一接口
 */
class SplashAdAdapter(adInfo: AdRequest) : AdSourceReporter(adInfo),
    AdMarkerD, ATSplashAdListener {
    var splashAd: ATSplashAd? = null
    /**
     * This is set after the first reported load, and nothing here clears it, so each adapter
     * reports content at most once, even across reloads.
     */
    private var loaded = false

    override fun getAdPrice(): Int {
        return computeEcpm(splashAd?.checkAdStatus()?.aTTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        splashAd?.show(activity, parentView)
    }

    override fun load() {
        super.load()
        if (splashAd == null) {
            splashAd = ATSplashAd(
                AppRuntime.config.defaultConfig?.currentActivity
                    ?: AppRuntime.context, adInfo.platformAdId,
                this, 30000, ""
            )
        }
        splashAd!!.setAdSourceStatusListener(sourceStatusListener)
        val map = HashMap<String, Any>()
        // A size of 0 means unset and falls back to the screen: adWidth 0 sends the screen width,
        // while adWidth 720 sends 720.
        map[StringDecoder.decode("", "")] = if (adInfo.adWidth == 0) AppRuntime.getScreenWidth() else adInfo.adWidth
        map[StringDecoder.decode("", "")] = if (adInfo.adHeight == 0) AppRuntime.getScreenHeight() else adInfo.adHeight
        splashAd!!.setLocalExtra(map)
        splashAd!!.loadAd()
    }

    override fun onAdClick(p0: ATAdInfo) {
        reportRequestEvent(p0, GatherEntry.getRequestId(splashAd))
        // Null and empty caches both count as exhausted; setting splashAd to null first makes load
        // build a new ATSplashAd.
        if (splashAd?.checkValidAdCaches().isNullOrEmpty()) {
            splashAd = null
            load()
        }
        AppLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + splashAd?.checkValidAdCaches())
    }

    override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
        reportClosed()
    }

    override fun onAdLoadTimeout() {
        onLoadFailed(DecodeError())
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // A load that finishes after the SDK timed out is ignored, because onAdLoadTimeout has
        // already reported a failure.
        if (isTimeout || loaded) return
        reportContent(
            splashAd?.checkAdStatus()?.aTTopAdInfo,
            GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd)
        )
        loaded = true
    }

    override fun onAdShow(p0: ATAdInfo) {
        reportFillEvent(p0, GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(p0: AdError) {
        val errorCode = p0.code.toIntOrNull()
        onLoadFailedWithCode(errorCode ?: 0, p0.desc)
    }

}
