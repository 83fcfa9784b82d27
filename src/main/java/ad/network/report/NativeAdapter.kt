/*
 * Adapts a Topon native ad to the AdSourceReporter reporting flow. The ATNative loader is built
 * lazily on first access, with the placement id, this object as network listener and local size
 * extras; the ATNativeAdView container is also created lazily. load() attaches the base status
 * listener and requests an ad. On success, onNativeAdLoaded keeps the NativeAd, registers event
 * and dislike listeners, renders the ad into the container and reports its content. doShow() then
 * prepares the ad and moves the container into the caller's view, while clicks, impressions and
 * close taps go to the base reporting methods.
 */
package ad.network.report

import ad.core.AdEventListener
import ad.core.AdMarkerB
import ad.core.AdRequest
import adplatform.config.AppRuntime
import ads.baidu.AdViewChecker
import app.util2.StringDecoder
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.mobile.ad.parse.parser.GatherEntry

/**
 * Topon Native API 对接适配器
 */
class NativeAdapter(adInfo: AdRequest) : AdSourceReporter(adInfo), AdMarkerB, ATNativeNetworkListener, ATNativeEventListener {

    /**
     * Topon Native Ad
     */
    var nativeAd: NativeAd? = null

    /**
     * 本广告对接流程使用的 Native View
     */
    val nativeAdView: ATNativeAdView by lazy { ATNativeAdView(AppRuntime.context) }

    /**
     * 初始化 Topon Native 广告对象
     */
    val atNative: ATNative by lazy {
        // Passing this as the network listener routes load results to onNativeAdLoaded and
        // onNativeAdLoadFail.
        val native = ATNative(AppRuntime.context, adInfo.platformAdId, this)
        adInfo.run {
            var adWidth = adInfo.adWidth
            // A requested width of 0 means full screen width; if getScreenWidth returns 1080, the
            // width extra becomes 1080.
            if (adWidth == 0) adWidth = AppRuntime.getScreenWidth()
            var adHeight = adInfo.adHeight
            // The extras are attached when the loader is created, which always happens before
            // makeAdRequest in load() can run.
            native.setLocalExtra(hashMapOf<String, Any>().apply {
                set(StringDecoder.depro("", ""), adWidth)
                set(StringDecoder.depro("", ""), adHeight)
                // With no requested height, a third entry holding WRAP_CONTENT is added next to
                // the zero height value.
                if (adInfo.adHeight == 0) {
                    set(StringDecoder.depro("", ""), ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            })
        }
        native
    }

    /**
     * 获取当前广告对象的 ecpm
     */
    override fun getAdPrice(): Int {
        // Touching atNative here creates the loader if load() has not run yet.
        atNative.run {
            val adInfo = checkAdStatus()
            return computeEcpm(adInfo?.getATTopAdInfo()).toInt()
        }
    }

    /**
     * 展示广告
     */
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        // prepare binds the stored ad to the container; before a successful load nativeAd is null,
        // and the container is added empty.
        nativeAd?.prepare(nativeAdView, null)
        // The container is detached from any previous parent, because a view may have only one
        // parent.
        if (nativeAdView.getParent() != null) {
            (nativeAdView.getParent() as ViewGroup).removeView(nativeAdView)
        }
        parentView.addView(nativeAdView, ViewGroup.LayoutParams(-1, -2))
    }

    /**
     * 销毁广告
     */
    override fun destroy() {
        // Base cleanup runs first, then the loaded NativeAd, if any, is released through the SDK's
        // destory call.
        super.destroy()
        nativeAd?.destory()
    }

    /**
     * 加载广告
     */
    override fun load() {
        super.load()
        // The base status listener is attached before the request starts, so it receives status
        // updates for this request.
        atNative.setAdSourceStatusListener(sourceStatusListener)
        atNative.makeAdRequest()
    }

    /**
     * Native 广告加载失败
     */
    override fun onNativeAdLoadFail(error: AdError) {
        // A non-numeric SDK code string is reported as 0, while "4001" becomes 4001.
        onLoadFailedWithCode(
            errorCode = error.code.toIntOrNull() ?: 0,
            errorMessage = error.desc,
        )
    }

    /**
     * Native 广告加载成功
     */
    override fun onNativeAdLoaded() {
        // The ad is stored in the field so doShow and the click and impression handlers can reach
        // it.
        val nativeAd = atNative.getNativeAd()
        this.nativeAd = nativeAd
        nativeAd?.setNativeEventListener(this)
        // allow to close current ad
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                this@NativeAdapter.reportClosed()
            }
        })
        // Rendering now means the container already holds the ad content when doShow attaches it.
        nativeAd?.renderAdContainer(nativeAdView, null)
        val info = atNative.checkAdStatus()
        reportContent(
            adInfo = info?.getATTopAdInfo(),
            contentMap = GatherEntry.gather(nativeAd),
            requestId = GatherEntry.getRequestId(nativeAd),
        )
    }

    /**
     * Native 广告视频开始播放事件
     */
    override fun onAdVideoStart(p0: ATNativeAdView?) {}

    /**
     * Native 广告视频停止播放事件
     */
    override fun onAdVideoEnd(p0: ATNativeAdView?) {}

    /**
     * Native 广告视频播放进度回调
     */
    override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {}

    /**
     * Native 广告点击事件
     */
    override fun onAdClicked(p0: ATNativeAdView, adInfo: ATAdInfo) {
        // Clicks are reported through reportRequestEvent with the request id of the stored ad.
        reportRequestEvent(adInfo, GatherEntry.getRequestId(nativeAd))
    }

    /**
     * Native 广告展示事件
     */
    override fun onAdImpressed(p0: ATNativeAdView, adInfo: ATAdInfo) {
        // Impressions are reported through reportFillEvent with the stored ad's request id.
        reportFillEvent(adInfo, GatherEntry.getRequestId(nativeAd))
    }

}
