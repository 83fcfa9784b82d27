/*
 * Loads, renders and shows one express banner through TTAdNative, then reports its clicks, shows,
 * render results, closes and failures through the base adapter and FlyweightAd. loadAd builds the
 * request with createAdSlot and passes this object as the load listener. onNativeExpressAdLoad
 * keeps the first ad in expressAd, gathers its info into two maps, registers this object for
 * interaction callbacks and renders it. onRenderSuccess reports using those maps, and doShow later
 * moves the ad's view into the caller's container.
 */
package ad.feed

import ad.core.AdEventListener
import ad.core.AdMarkerA
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.error.EmptyAdError
import ads.baidu.AdViewChecker
import adplatform.config.parseDoubleOrZero
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class ExpressBannerAd(adInfo: AdRequest) :
    BaseAdAdapter(adInfo),
    AdMarkerA,
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {
    @JvmField
    var expressAd: TTNativeExpressAd? = null

    @JvmField
    var gatheredInfo: Map<*, *>? = null

    @JvmField
    var gatheredTtInfo: Map<*, *>? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)

        val expressView = expressAd?.expressAdView

        // An Android view may have only one parent, so the ad view is detached from any earlier
        // container first; adding a view that still has a parent throws IllegalStateException.
        val parent = expressView?.parent
        if (expressView != null && parent != null) {
            expressView.let { (parent as ViewGroup).removeView(it) }
        }

        // Binds the dislike dialog to this activity; choosing an option arrives in onSelected.
        expressAd?.setDislikeCallback(activity, this@ExpressBannerAd)
        parentView.addView(expressView)
    }

    /**
     * Asks for one ad, EXPRESS_WIDTH wide with height given as 0f, at volume 0.7 with bid
     * notification on, plus extra objects under decoded keys.
     */
    override fun createAdSlot(): AdSlot =

        AdSlot
            .Builder()
            .setCodeId(CODE_ID)
            .setExpressViewAcceptedSize(EXPRESS_WIDTH, 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot
                    .Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        true,
                    ).setExtraObject(
                        StringDecoder.decode("", ""),
                        VideoOption
                            .Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build(),
                    ).setExtraObject(
                        StringDecoder.decode("", ""),
                        RequestParameters
                            .Builder()
                            .downloadAppConfirmPolicy(2)
                            .build(),
                    ).setExtraObject(
                        StringDecoder.decode("", ""),
                        true,
                    ).setExtraObject(
                        StringDecoder.decode("", ""),
                        1000,
                    ).setExtraObject(
                        StringDecoder.decode("", ""),
                        2000,
                    ).setExtraObject(
                        StringDecoder.decode("", ""),
                        DownAPPConfirmPolicy.NOConfirm,
                    ).build(),
            ).build()

    override fun loadAd() {
        // Results come back to this object through onNativeExpressAdLoad or onError.
        ttAdNative.loadBannerExpressAd(
            createAdSlot(),
            this@ExpressBannerAd,
        )
    }

    override fun destroy() {
        // Base cleanup runs first, then the ad is destroyed and dropped so later callbacks skip
        // it.
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    override fun onAdClicked(
        p0: View,
        p1: Int,
    ) {
        expressAd?.let { ttAd ->
            val sdkName = ttAd.mediationManager?.showEcpm?.sdkName
            val sdkId = sdkName.getSdkId()
            val ritId = ttAd.mediationManager?.showEcpm?.slotId
            val nf = DecimalFormat(StringDecoder.decode("", ""))
            // Missing mediation data or an unparsable ecpm gives 0.0; ecpm "12.5" becomes 1250.0
            // before formatting.
            val price = ttAd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0
            FlyweightAd.reportClick(
                this,
                sdkId,
                ritId,
                nf.format(price * 100),
            )
        }
    }

    override fun onAdShow(
        p0: View,
        p1: Int,
    ) {
        expressAd?.let { ttAd ->
            val sdkName = ttAd.mediationManager?.showEcpm?.sdkName
            val sdkId = sdkName.getSdkId()
            val ritId = ttAd.mediationManager?.showEcpm?.slotId
            val nf = DecimalFormat(StringDecoder.decode("", ""))
            val price = ttAd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0
            FlyweightAd.reportShow(
                this,
                sdkId,
                ritId,
                nf.format(price * 100),
            )
        }
        // Runs even when expressAd is null, passing null.
        reportEcpm(expressAd?.mediationManager?.showEcpm)
    }

    override fun onCancel() {
    }

    override fun onError(
        p0: Int,
        p1: String,
    ) {
        onLoadFailedWithCode(p0, p1)
    }

    override fun onShow() {
    }

    override fun onNativeExpressAdLoad(p0: MutableList<TTNativeExpressAd>?) {
        // A null or empty list counts as an empty fill and leaves expressAd unchanged.
        if (p0 == null || p0.isEmpty()) {
            onLoadFailed(EmptyAdError())
        } else {
            // only the first returned ad is used
            p0.first().let {
                // Gathering and setting the listener happen before render so the render callbacks
                // reach this object with the maps already filled.
                gatheredInfo = GatherEntry.gather(it)
                gatheredTtInfo = GatherEntry.gatherTTValue(it)
                this.expressAd = it
                it.setExpressInteractionListener(this)
                it.render()
            }
        }
    }

    override fun onRenderFail(
        p0: View?,
        p1: String?,
        p2: Int,
    ) {
        // The code is the third argument and the message the second, the reverse of onError.
        onLoadFailedWithCode(p2, p1)
    }

    override fun onRenderSuccess(
        p0: View,
        p1: Float,
        p2: Float,
    ) {
        // The third argument is always null here.
        reportRenderSuccess(
            gatheredTtInfo,
            gatheredInfo,
            null,
            expressAd?.mediationManager,
        )
    }

    override fun onSelected(
        p0: Int,
        p1: String?,
        p2: Boolean,
    ) {
        // Any dislike selection reports the ad closed, whatever the option or the Boolean flag.
        reportClosed()
    }
}
