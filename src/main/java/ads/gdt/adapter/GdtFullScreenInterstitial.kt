/*
 * Wraps the SDK's UnifiedInterstitialAD as a full-screen interstitial behind BaseAdapter and turns
 * the SDK's callbacks into the base class's reporting calls. When constructed, it creates the SDK
 * ad and registers itself as both the ad listener and the media listener. load() sets video
 * options and requests a full-screen ad. The SDK then answers with onRenderSuccess, reported as
 * loaded with a price and gathered data, or with onNoAD or onRenderFail, both reported as load
 * failures. doShow displays the ad. destroy releases and clears the SDK object, and after that
 * click and exposure callbacks are ignored.
 */
package ads.gdt.adapter

import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.core.AdMarkerC as FullScreenAdMarker
import app.error.codes.SessionError
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import android.app.Activity
import android.view.ViewGroup

class GdtFullScreenInterstitial(adInfo: AdRequest) : BaseAdapter(adInfo), FullScreenAdMarker,
    UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Built at construction time, so it gets whatever activity the config holds at that moment, or
     * null if defaultConfig is null. The field is nullable so that destroy can clear it.
     */
    private var interstitialAd: UnifiedInterstitialAD? =
        UnifiedInterstitialAD(
            AppRuntime.config.defaultConfig?.currentActivity,
            adInfo.platformAdId,
            this
        )
            .apply { setMediaListener(this@GdtFullScreenInterstitial) }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        interstitialAd?.showFullScreenAD(activity)
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun load() {
        super.load()

        // Options must be set before loadFullScreenAD so they apply to this request: video always
        // autoplays with sound, both in the ad and on its detail page.
        interstitialAd?.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false)
                .build()
        )

        interstitialAd?.loadFullScreenAD()
    }

    override fun onADClicked() {
        // After destroy the field is null, so a late SDK callback reports nothing.
        if (interstitialAd == null) {
            return
        }
        onShownWithRequest()
    }

    override fun onADClosed() {
        reportClosed()
    }

    override fun onADExposure() {
        if (interstitialAd == null) {
            return
        }
        onRenderedWithRequest()
    }

    override fun onNoAD(adError: AdError?) {
        // A null error still reports a failure, with a null code and a null message.
        onLoadFailedWithCode(adError?.errorCode, adError?.errorMsg)
    }

    /**
     * 广告渲染失败回调
     */
    override fun onRenderFail() {
        onLoadFailed(SessionError())
    }

    override fun onRenderSuccess() {
        // Data is gathered from the ad only once rendering has succeeded, so it reflects the
        // loaded ad.
        onLoadedWithPrice(StringDecoder.decode("", ""), GatherEntry.gather(interstitialAd))
    }

    override fun onVideoInit() {}

    override fun onVideoLoading() {}

    override fun onVideoReady(videoDuration: Long) {}

    override fun onVideoStart() {}

    override fun onVideoPause() {}

    override fun onVideoComplete() {}

    override fun onVideoError(adError: AdError) {}

    override fun onVideoPageOpen() {

    }

    override fun onVideoPageClose() {

    }

    override fun onADLeftApplication() {
    }

    override fun onADOpened() {
    }

    override fun onVideoCached() {}

    override fun onADReceive() {}
}
