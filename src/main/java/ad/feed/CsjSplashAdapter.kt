/*
 * Loads a splash ad through the TTAdNative SDK, holds the loaded CSJSplashAd and places its view
 * into a container supplied by the caller, while also acting as both the load listener and the
 * splash interaction listener. loadAd builds a slot from the request size and starts a load whose
 * result arrives in onSplashLoadSuccess or onSplashLoadFail. The first successful load stores the
 * ad and binds gather data. A later success destroys the old ad's mediation manager and keeps the
 * old view so doShow can detach it. Show and click callbacks report the network, slot and a price
 * derived from the mediation eCPM, and a click also starts a new load.
 */
package ad.feed

import app.log.Debug2
import ad.core.AdEventListener
import ad.core.AdMarkerD
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import app.util2.StringDecoder
import adplatform.config.AppRuntime
import adplatform.config.parseDoubleOrZero
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

internal class CsjSplashAdapter(adInfo: AdRequest) :
    BaseAdAdapter(adInfo),
    AdMarkerD,
    TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {
    /**
     * Set only in onSplashLoadSuccess and cleared by destroy; while it is null, load failures are
     * reported and the next success takes the first-load branch.
     */
    private var splashAd: CSJSplashAd? = null
    /**
     * View of an ad that a later load replaced; doShow removes it from its parent before attaching
     * the current ad's view.
     */
    private var splashView: View? = null
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        splashAd?.setSplashAdListener(this)
        if (splashView != null) {
            (splashView?.parent as? ViewGroup)?.removeView(splashView)
        }
        val splashViewTemp = splashAd?.splashView
        val parent = splashAd?.splashView?.parent
        // The view is moved only when it is not already inside parentView, so a repeated doShow
        // does not add it twice; a view under another ViewGroup is detached first because a View
        // can have only one parent.
        if (parent != parentView && splashViewTemp != null) {
            when (parent) {
                is ViewGroup -> {
                    parent.removeView(splashViewTemp)
                }
            }
            parentView.addView(splashViewTemp)
        }
    }

    override fun buildAdSlot(): AdSlot {
        // A zero width or height in the request falls back to the screen size, e.g. adWidth 0 on a
        // 1080-pixel-wide screen gives 1080.
        val adWidth = if (adInfo.adWidth == 0) AppRuntime.getScreenWidth() else adInfo.adWidth
        val adHeight = if (adInfo.adHeight == 0) AppRuntime.getScreenHeight() else adInfo.adHeight
        return AdSlot.Builder()
            .setCodeId(CODE_ID)
            .setImageAcceptedSize(adWidth, adHeight)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(StringDecoder.DecodeLookup.decode("", ""), true)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    override fun loadAd() {
        // 30000 is the timeout in milliseconds passed to the SDK, and this object receives the
        // result.
        adNative.loadSplashAd(buildAdSlot(), this, 30000)
    }

    override fun destroy() {
        super.destroy()
        // The mediation manager is destroyed before the reference is dropped, because it can no
        // longer be reached once splashAd is null.
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        splashAd?.let {
            // The price is the eCPM string parsed to a double, or 0.0 when the chain is null,
            // multiplied by 100 and then formatted, e.g. "1.5" gives 150.0 before formatting.
            reportClick(
                originAdNetwork = sdkTypeOf(it.mediationManager?.showEcpm?.sdkName),
                slotId = it.mediationManager?.showEcpm?.slotId,
                price = DecimalFormat(StringDecoder.DecodeLookup.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100
                )
            )
        }
        // The new load's success takes the replacement branch of onSplashLoadSuccess, because
        // splashAd is still set.
        loadAd()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
        reportClosed()
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        Log.d(StringDecoder.DecodeLookup.decode("", ""), StringDecoder.DecodeLookup.decode("", "") + ad?.mediationManager?.showEcpm?.ecpm)
        splashAd?.let {
            reportShow(
                originAdNetwork = sdkTypeOf(it.mediationManager?.showEcpm?.sdkName),
                slotId = it.mediationManager?.showEcpm?.slotId,
                price = DecimalFormat(StringDecoder.DecodeLookup.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100
                )
            )
        }
        // This uses the ad passed to the callback, while reportShow above reads the stored
        // splashAd.
        reportEcpmInfo(ad?.mediationManager?.showEcpm)
    }

    override fun onSplashLoadFail(error: CSJAdError) {
        // While an ad is held, a failed reload is not reported and the current ad stays in place.
        if (splashAd == null) {
            onLoadFailedWithCode(error.code, error.msg)
        }
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        if (splashAd == null) {
            splashAd = ad
            // Gather maps are bound only for the first loaded ad; replacement ads skip this step.
            bindGatherMaps(GatherEntry.gatherTTValue(ad), GatherEntry.gather(ad), null, splashAd?.mediationManager)
        } else {
            // Keep the previous ad's view so doShow can detach it from its parent
            splashView = splashAd?.splashView
            splashAd?.mediationManager?.destroy()
            splashAd = ad
        }
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
        // Render failures use the load-failure report even when an ad is already held.
        onLoadFailedWithCode(error.code, error.msg)
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Debug2.Logger.AppLogger.withTag(StringDecoder.DecodeLookup.decode("", "")).debug(TextAppender.appendTo("", "", StringBuilder().append(this)))
    }
}
