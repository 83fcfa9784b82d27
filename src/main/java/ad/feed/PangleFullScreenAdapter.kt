/*
 * Adapts a full-screen video ad from the Pangle mediation SDK to the app's ad adapter base class.
 * load2 requests an ad with the slot from buildAdSlot and passes this adapter as the load
 * listener, so the SDK answers through onFullScreenVideoCached or onError. The cached ad is kept
 * in fullScreenAd, which doShow then displays with this adapter as its interaction listener. Show,
 * click and close callbacks read the shown network's name, slot id and eCPM from the mediation
 * manager and pass them to the base class's report methods; destroy releases the manager.
 */
package ad.feed

import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import adplatform.config.parseDoubleOrZero
import app.util2.StringDecoder
import android.app.Activity
import android.view.ViewGroup
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import java.text.DecimalFormat
import app.log.AppLogger

class PangleFullScreenAdapter(adInfo: AdRequest) : BaseAdAdapter(adInfo),
    AdCloseable, TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Set only in onFullScreenVideoCached and cleared in destroy; while it is null, doShow and the
     * show and click callbacks do nothing with it.
     */
    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        // The listener is attached before showing so that the show, click and close callbacks
        // reach this adapter.
        fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenAd?.showFullScreenVideoAd(activity)
    }

    override fun buildAdSlot(): AdSlot {
        // Requests a vertical ad, unmuted at volume 0.7, with bid notification turned on.
        return AdSlot.Builder()
            .setCodeId(CODE_ID)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setMuted(false)
                .setVolume(0.7f)
                .setExtraObject(StringDecoder.decode("", ""), true)
                .setBidNotify(true)
                .build())
            .build()
    }

    override fun load2() {
        // onFullScreenVideoAdLoad is empty, so a successful load is only handled once the ad is
        // cached.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), this)
    }

    override fun close() {
        // Only when state is 4 and the shown ad has eCPM info does this finish the tracker's
        // current activity, and only if the network name matches neither of the two decoded names.
        if (state == 4) {
            val showEcpm: MediationAdEcpmInfo? = fullScreenAd?.mediationManager?.showEcpm
            if (showEcpm != null) {
                val channel = showEcpm.sdkName

                if (channel != StringDecoder.decode("", "") && channel != StringDecoder.decode("", "")) {
                    tracker.currentActivity?.finish()
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        fullScreenAd?.mediationManager?.destroy()
        fullScreenAd = null
    }

    override fun onAdClose() {
        reportClosed()
    }

    override fun onAdShow() {
        val fullScreenAd1 = fullScreenAd
        if (fullScreenAd1 != null) {
            val adnInfos =
                fullScreenAd1.mediationManager?.showEcpm?.sdkName
            val adnId = toAdnId(adnInfos)
            val slotId = fullScreenAd1.mediationManager?.showEcpm?.slotId
            val df = DecimalFormat(StringDecoder.decode("", ""))
            // The elvis fallback covers a missing manager, showEcpm or ecpm. For example, an ecpm
            // of "12.5" becomes 1250.0 before it is formatted with df.
            val ecpm = fullScreenAd1.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0
            reportShow(adnId, slotId, df.format(ecpm * 100))
        }

        // This runs even when fullScreenAd is null, in which case it passes null.
        reportEcpmInfo(fullScreenAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        val fullScreenAd1 = fullScreenAd
        if (fullScreenAd1 != null) {
            val adnInfos = fullScreenAd1.mediationManager?.showEcpm?.sdkName
            val adnId = toAdnId(adnInfos)
            val slotId = fullScreenAd1.mediationManager?.showEcpm?.slotId
            val df = DecimalFormat(StringDecoder.decode("", ""))
            val ecpm = fullScreenAd1.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0
            // Reports the click with the same network id, slot id and scaled eCPM that onAdShow
            // reports.
            reportClick(adnId, slotId, df.format(ecpm * 100))
        }
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoComplete() {
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("${StringDecoder.decode("", "")}${fullScreenAd?.mediationManager?.adLoadInfo?.size}")
        // Logs the rit, network name, ad type, error code and message of each load attempt before
        // the failure is reported.
        fullScreenAd?.mediationManager?.adLoadInfo?.forEach {
            AppLogger.log(StringDecoder.decode("", "") + it.mediationRit +
                    StringDecoder.decode("", "") + it.adnName +
                    StringDecoder.decode("", "") + it.adType +
                    StringDecoder.decode("", "") + it.errCode +
                    StringDecoder.decode("", "") + it.errMsg
            )
        }
        onLoadFailedWithCode(code, message)
    }

    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
    }

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        // The ad is stored before logging and reportGather, so a later doShow can display it.
        fullScreenAd = ttFullScreenVideoAd
        AppLogger.log("${StringDecoder.decode("", "")}${fullScreenAd?.mediationManager?.adLoadInfo?.size}")
        fullScreenAd?.mediationManager?.adLoadInfo?.forEach {
            AppLogger.log(StringDecoder.decode("", "") + it.mediationRit +
                    StringDecoder.decode("", "") + it.adnName +
                    StringDecoder.decode("", "") + it.adType +
                    StringDecoder.decode("", "") + it.errCode +
                    StringDecoder.decode("", "") + it.errMsg)
        }
        reportGather(
            GatherEntry.gatherTTValue(ttFullScreenVideoAd),
            GatherEntry.gather(ttFullScreenVideoAd),
            null,
         ttFullScreenVideoAd.mediationManager
        )
    }
}
