/*
 * Wraps one GDT unified banner view as a flyweight ad that loads, shows and reports through the
 * base class. load asks the view to fetch, and the SDK listener callbacks turn receive, no-ad,
 * exposure, click and close into the base reporting calls. The view is built with the adapter,
 * using the current activity from runtime config, and is set to null on destroy. After that, loads
 * and the click and exposure callbacks do nothing.
 */
package ads.gdt.adapter

import ad.core.AdEventListener
import ad.core.AdMarkerA
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class BannerAdapter(adInfo: AdRequest) : BaseAdapter(adInfo),
        AdMarkerA, UnifiedBannerADListener {


    private var bannerView: UnifiedBannerView? =
            UnifiedBannerView(AppRuntime.config.defaultConfig?.currentActivity, adInfo.platformAdId, this)

    override fun doShow(activity: Activity, parentView: ViewGroup,
                        flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity,
                "", "", parentView)
        // Detach the banner from a previous container before adding it again
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the container width and
        // takes its own height.
        parentView.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        // The SDK view is released before the reference is cleared, so later calls through it
        // become no-ops.
        bannerView?.destroy()
        bannerView = null
    }

    override fun load() {
        super.load()
        bannerView?.loadAD()
    }

    override fun onADClicked() {
        // Clicks go through onShownWithRequest, and only while the view has not been destroyed.
        bannerView?.let { onShownWithRequest() }
    }

    override fun onADLeftApplication() {

    }

    override fun onADClosed() {
        reportClosed()
    }

    override fun onADExposure() {
        bannerView?.let { onRenderedWithRequest() }
    }

    override fun onADReceive() {
        val report = StringDecoder.decode("", "")
        // The loaded report carries the parameters gathered from the banner view itself.
        onLoadedWithPrice(report, GatherEntry.gather(bannerView))
    }

    override fun onNoAD(p0: AdError?) {
        // A null error passes null for both code and message.
        onLoadFailedWithCode(p0?.errorCode, p0?.errorMsg)
    }
}
