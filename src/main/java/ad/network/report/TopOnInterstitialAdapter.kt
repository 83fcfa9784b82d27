/*
 * Wraps a TopOn ATInterstitial as an ad source and forwards its SDK callbacks to the base
 * reporter's load, fill, click, close and failure reports. The constructor creates the
 * interstitial and registers this object as its listener. load() then attaches the source-status
 * listener and requests an ad, and doShow displays it in an activity. The ATAdInfo saved when the
 * ad is shown later lets close() find the underlying network ad and dismiss it.
 */
package ad.network.report

import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import app.log.AppLogger
import app.util2.StringDecoder
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/**
 * TopOn 插屏广告适配器
 */
class TopOnInterstitialAdapter(adInfo: AdRequest) : AdSourceReporter(adInfo), AdCloseable, ATInterstitialListener {

    // TopOn 插屏广告
    @JvmField
    var interstitial: ATInterstitial? = null
    @JvmField
    var topAdInfo: ATAdInfo? = null

    /**
     * Acts only in state 4. It resolves the real ad behind the saved show info and closes it
     * according to the network code in the pair's first element.
     */
    override fun close() {
        if (state == 4) {
            topAdInfo?.let {
                val info = GatherEntry.getRealAdFromTopon(it)
                if(info != null) {
                    when(info.first){
                        8 ->{ // Gdt 插屏
                            val obj = info.second
                            if (obj is UnifiedInterstitialAD) {
                                obj.close()
                            }
                        }
                        28 ->{ // 在广告对象的字段中查找第一个 Dialog 并关闭
                            val adView = info.second
                            var dialog:Dialog? = null
                            if(adView != null) {
                                // Fields are checked in the order getAllFields returns them, and
                                // the first one holding a Dialog wins. A field whose read throws
                                // is logged and skipped.
                                for (field in getAllFields(adView)) {
                                    field.isAccessible = true  // set the accessible
                                    try {
                                        val value = field.get(adView)  // get the value by adView
                                        if (value is Dialog) {
                                            dialog = value
                                            break
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Nothing is dismissed when adView is null or no field holds a Dialog.
                            dialog?.dismiss()
                        }
                        else ->{ // 其他情况：直接关闭广告所在的 Activity
                            tracker.currentActivity?.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Without an interstitial, computeEcpm receives null.
     */
    override fun getAdPrice(): Int {
        val adStatusInfo = interstitial?.checkAdStatus()
        return computeEcpm(adStatusInfo?.aTTopAdInfo).toInt()
    }


    /**
     * Falls back to AppRuntime.context when no current activity is configured. The listener is set
     * here so that callbacks from the first load reach this object.
     */
    init {
        interstitial = ATInterstitial(
            AppRuntime.getConfig().defaultConfig?.currentActivity ?: AppRuntime.context, adInfo.platformAdId
        )
        interstitial?.setAdListener(this)
    }

    override fun load() {
        super.load()
        // 每次走load的时候：重新加载
        interstitial?.setAdSourceStatusListener(sourceStatusListener)
        interstitial?.load()
    }

    override fun doShow(activity: Activity, parentView : ViewGroup, callback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        interstitial?.show(activity)
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // After this, every safe call on interstitial does nothing.
        interstitial = null
    }

    override fun onInterstitialAdClicked(p0: ATAdInfo) {
        reportRequestEvent(p0, GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdClose(p0: ATAdInfo) {
        reportClosed()
    }

    override fun onInterstitialAdLoadFail(p0: AdError) {
        // A code that does not parse as an Int is reported as 0.
        onLoadFailedWithCode(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdLoaded() {
        val adStatusInfo = interstitial?.checkAdStatus()
        reportContent(adStatusInfo?.aTTopAdInfo, GatherEntry.gather(interstitial), GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdShow(p0: ATAdInfo) {
        // Saves the info that close() needs; before any show, close() has nothing to resolve.
        topAdInfo = p0
        AppLogger.tag(StringDecoder.decode("", "")).i(p0.toString())
        reportFillEvent(p0, GatherEntry.getRequestId(interstitial))
    }


    /**
     * Video start and end trigger no report.
     */
    override fun onInterstitialAdVideoEnd(p0: ATAdInfo) {

    }

    override fun onInterstitialAdVideoError(p0: AdError) {
        // Video errors count as render failures, and non-numeric codes become 0.
        onRenderFailedWithCode(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo) {

    }
}
