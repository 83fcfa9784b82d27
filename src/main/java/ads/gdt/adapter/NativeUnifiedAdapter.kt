/*
 * Loads one GDT native unified ad data object, reports it, and renders it through a holder when
 * shown. load calls loadData. onADLoaded keeps the first item, registers this adapter as its event
 * listener and reports it as loaded straight away. Exposure and click callbacks then come from
 * that data object. doShow builds a view holder from the custom model in the click shake
 * configuration.
 */
package ads.gdt.adapter

import ad.core.AdEventListener
import ad.core.AdMarkerB
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.error.codes.ServiceTimeoutError
import app.nativead.NativeAdHolderFactory
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import ad.feed.factory.ClickShakeConfig as AdProtocol
import ad.feed.factory.clickShakeConfigFromJson as fromJson

class NativeUnifiedAdapter(adInfo: AdRequest) : BaseAdapter(adInfo),
        AdMarkerB, NativeADUnifiedListener, NativeADEventListener {

    private var adData: NativeUnifiedADData? = null
    private var unifiedAd: NativeUnifiedAD? =
            NativeUnifiedAD(AppRuntime.context, adInfo.platformAdId, this)

    override fun doShow(activity: Activity, parentView: ViewGroup,
                        flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "",
                activity, "", "", parentView)
        // The holder renders the native data with the configured custom model
        val jsonElement: AdProtocol? = fromJson(AdCodeIds.clickShakeJson)
        // adData!! throws if doShow runs before a successful load.
        val holder = NativeAdHolderFactory.create(jsonElement?.customModel, adData!!)
        // If the factory returns no holder, a null view is passed to addView.
        parentView.addView(holder?.renderView(activity), ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        adData?.destroy()
        // The loaded data is destroyed, but its reference stays.
        unifiedAd = null
    }

    override fun load() {
        super.load()
        unifiedAd?.loadData(1)
    }

    override fun onADClicked() {
        onShownWithRequest()
    }

    override fun onADError(p0: AdError?) {
        onLoadFailedWithCode(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADExposed() {
        onRenderedWithRequest()
    }

    override fun onADLoaded(p0: MutableList<NativeUnifiedADData>?) {
        if (p0.isNullOrEmpty()) {
            // A null or empty list is reported as a timeout failure.
            onLoadFailed(ServiceTimeoutError())
            return
        }
        adData = p0?.get(0)
        // Without this registration the exposure and click callbacks below would never fire.
        adData?.setNativeAdEventListener(this)
        onLoadedWithPrice(StringDecoder.decode("", ""),
                GatherEntry.gather(adData))
    }

    override fun onADStatusChanged() {

    }

    override fun onActivityResume() {
        // Forwards activity resume to the loaded data, if there is any.
        adData?.resume()
    }

    override fun onNoAD(p0: AdError?) {
        onLoadFailedWithCode(p0?.errorCode, p0?.errorMsg)
    }
}
