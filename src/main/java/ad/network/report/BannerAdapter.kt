/*
 * Adapts a Topon banner view to the AdSourceReporter reporting flow. The view is created with the
 * current activity from the runtime config, and construction binds it to the placement id with
 * this object as its listener. load() starts the SDK request, and the SDK answers through the
 * banner callbacks, each of which forwards to the matching base reporting method. doShow() moves
 * the single view into the caller's container, and destroy() releases it and drops the reference.
 */
package ad.network.report

import ad.core.AdEventListener
import ad.core.AdMarkerA
import ad.core.AdRequest
import adplatform.config.AppRuntime
import ads.baidu.AdViewChecker
import android.app.Activity
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.mobile.ad.parse.parser.GatherEntry

/**
 * Banner 广告适配器
 *
 * 对接 Topon Banner SDK，将 Topon 返回的 Banner 广告适配到我们自定义的广告体系中。
 */
class BannerAdapter(adInfo: AdRequest) : AdSourceReporter(adInfo), AdMarkerA, ATBannerListener {

    /**
     * Topon Banner View
     */
    var bannerView: ATBannerView? = ATBannerView(AppRuntime.config.defaultConfig?.currentActivity)

    /**
     * The listener is set before any load can start, so every load result from the SDK reaches
     * this adapter.
     */
    init {
        // 初始化过程
        bannerView?.setPlacementId(adInfo.platformAdId)
        bannerView?.setBannerAdListener(this)
    }

    /**
     * 获取当前广告对象的 ecpm
     */
    override fun getAdPrice(): Int {
        // Status is read at call time, so the price reflects whatever ad the view holds now; after
        // destroy() the null info goes on to computeEcpm.
        val checkAd = bannerView?.checkAdStatus()
        return computeEcpm(checkAd?.getATTopAdInfo()).toInt()
    }

    /**
     * 显示广告
     */
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdViewChecker.checkViewArguments(
            "", "", activity, "", "", parentView,
        )
        // A view can have only one parent, so the banner is detached from any earlier container
        // first; this lets doShow run again with a different parent.
        if (bannerView?.getParent() != null) {
            (bannerView?.getParent() as ViewGroup).removeView(bannerView)
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
        parentView.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    /**
     * 销毁当前广告对象
     */
    override fun destroy() {
        // Base cleanup runs first, then the SDK view is destroyed and cleared so that later safe
        // calls on it are skipped.
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    /**
     * 加载广告
     */
    override fun load() {
        super.load()
        bannerView?.loadAd()
    }

    /**
     * Banner 广告加载失败
     */
    override fun onBannerFailed(error: AdError) {
        // The SDK gives the code as a string: "4001" is reported as 4001, and a non-numeric code
        // falls back to 0.
        onLoadFailedWithCode(
            errorCode = error.code.toIntOrNull() ?: 0,
            errorMessage = error.desc,
        )
    }

    /**
     * Banner 广告加载成功
     */
    override fun onBannerLoaded() {
        // Status is read after loading finishes, so reportContent gets the just-loaded ad's info
        // together with the content and request id gathered from the view.
        val checkAd = bannerView?.checkAdStatus()
        reportContent(
            adInfo = checkAd?.getATTopAdInfo(),
            contentMap = GatherEntry.gather(bannerView),
            requestId = GatherEntry.getRequestId(bannerView),
        )
    }

    /**
     * Banner 广告点击事件
     */
    override fun onBannerClicked(adInfo: ATAdInfo) {
        // Clicks are reported through reportRequestEvent, tagged with the view's request id.
        reportRequestEvent(adInfo, GatherEntry.getRequestId(bannerView))
    }

    /**
     * Banner 广告展示事件
     */
    override fun onBannerShow(adInfo: ATAdInfo) {
        // Impressions are reported through reportFillEvent with the same request id source.
        reportFillEvent(adInfo, GatherEntry.getRequestId(bannerView))
    }

    /**
     * Banner 广告关闭事件
     */
    override fun onBannerClose(adInfo: ATAdInfo) {
        reportClosed()
    }

    /**
     * Banner 广告自动刷新失败
     */
    override fun onBannerAutoRefreshFail(error: AdError?) {
    }

    /**
     * Banner 广告自动刷新成功
     */
    override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {
    }

}
