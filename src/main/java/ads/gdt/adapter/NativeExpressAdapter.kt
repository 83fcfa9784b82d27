/*
 * Loads one GDT native express view and reports it as loaded only once it has rendered. load calls
 * loadAD. onADLoaded keeps the first view, starts rendering it and gathers its report parameters
 * into reportParams. onRenderSuccess then passes those parameters on, so it depends on onADLoaded
 * having run first. An empty result reports ServiceTimeoutError and a render failure reports
 * SessionError. doShow attaches the stored view to the container, so it needs a successful load.
 */
package ads.gdt.adapter

import ad.core.AdMarkerB
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.error.codes.ServiceTimeoutError
import app.error.codes.SessionError
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import ad.core.AdEventListener

class NativeExpressAdapter(adInfo: AdRequest) : BaseAdapter(adInfo),
        AdMarkerB, NativeExpressAD.NativeExpressADListener {

    /**
     * -1 and -2 ask the SDK for full width and automatic height.
     */
    private var expressAd: NativeExpressAD? = NativeExpressAD(AppRuntime.context,
            ADSize(-1, -2), adInfo.platformAdId, this)
    private var expressView: NativeExpressADView? = null
    private var reportParams: Map<*, *>? = null

    init {
        // Video creatives autoplay under every network condition and start muted.
        val builder = VideoOption.Builder()
        val optionBuilder = builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
        val option = optionBuilder.setAutoPlayMuted(true).build()
        expressAd?.setVideoOption(option)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup,
                        flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "",
                activity, "", "", parentView)
        // Detach the view from a previous container before adding it again
        if (expressView?.parent != null) {
            (expressView?.parent as ViewGroup).removeView(expressView)
        }
        parentView.addView(expressView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        // Only the loader is cleared here, while expressView keeps its reference.
        expressAd = null
    }

    override fun load() {
        super.load()
        // Asks for a single ad, and onADLoaded only uses the first entry.
        expressAd?.loadAD(1)
    }

    override fun onADClicked(p0: NativeExpressADView?) {
        onShownWithRequest()
    }

    override fun onADClosed(p0: NativeExpressADView?) {
        reportClosed()
    }

    override fun onADExposure(p0: NativeExpressADView?) {
        onRenderedWithRequest()
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {

    }

    override fun onADLoaded(p0: MutableList<NativeExpressADView>?) {
        // A null list and an empty list both count as a timeout failure.
        if (p0.isNullOrEmpty()) {
            onLoadFailed(ServiceTimeoutError())
            return
        }
        expressView = p0?.get(0)
        expressView?.render()
        // These are stored rather than reported, since loading counts as done only in
        // onRenderSuccess.
        reportParams = GatherEntry.gather(expressView)
    }

    override fun onNoAD(p0: AdError?) {
        onLoadFailedWithCode(p0?.errorCode, p0?.errorMsg)
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        onLoadFailed(SessionError())
    }

    override fun onRenderSuccess(p0: NativeExpressADView?) {
        val report = StringDecoder.decode("", "")
        // If the render result comes before onADLoaded has stored anything, reportParams is still
        // null.
        onLoadedWithPrice(report, reportParams)
    }
}
