/*
 * Loads one template ad through the native manager, keeps the first response, and later attaches
 * its rendered view to a host container. load calls loadExpressAd with this adapter as listener.
 * onNativeLoad stores the response, reports its price, registers for interaction callbacks and
 * starts rendering, and doShow then uses that stored response. Exposure and click callbacks report
 * a price derived from ecpmLevel, while empty results and errors map to load or render failures.
 */
package ads.baidu

import ad.core.AdEventListener
import ad.core.AdMarkerB
import ad.core.AdRequest
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.error.codes.InvalidRequestError
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

/**
 * 模版广告适配器
 */
class ExpressAdAdapter(adInfo: AdRequest) : BaseAdAdapter(adInfo),
    AdMarkerB, BaiduNativeManager.ExpressAdListener, ExpressResponse.ExpressInteractionListener {

    /**
     * Created on first access with the app context and the request's platform ad id, so repeated
     * loads on this adapter reuse one manager.
     */
    private val nativeManagerLazy by lazy {
        val instance = BaiduNativeManager(
            AppRuntime.context,
            adInfo.platformAdId
        )
        instance
    }
    private var expressResponse: ExpressResponse? = null
    override fun doShow(activity: Activity, parentView: ViewGroup, listener: AdEventListener?) {
        val renderView = expressResponse?.expressAdView
        // A view can have only one parent, so the rendered view is first detached from any earlier
        // container. It is then added at full width with wrapped height.
        if (renderView?.parent != null) {
            (renderView.parent as ViewGroup).removeView(renderView)
        }
        parentView.addView(renderView, ViewGroup.LayoutParams(-1, -2))
    }

    private val nativeManager: BaiduNativeManager
        get() = nativeManagerLazy

    override fun load() {
        super.load()
        val parameters = RequestParameters.Builder()
            // 设置下载类广告的下载二次确认弹框模式
            .downloadAppConfirmPolicy(2)
            .build()
        nativeManager.loadExpressAd(
            parameters,
            this@ExpressAdAdapter
        )
    }

    override fun onAdClick() {
        // A null or empty ecpmLevel yields the decoded fallback string. Otherwise the level is
        // scaled by 100, so "1.5" is reported as "150.0".
        val rawChannelPrice = if (expressResponse?.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else {
            val value = expressResponse?.ecpmLevel?.toFloat() ?: 0.0f
            (value * 100).toString()
        }

        onShownWithPrice(rawChannelPrice)
    }

    override fun onAdExposed() {
        val rawChannelPrice = if (expressResponse?.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else {
            val value = expressResponse?.ecpmLevel?.toFloat() ?: 0.0f
            (value * 100).toString()
        }

        onRenderedWithPrice(rawChannelPrice)
    }

    override fun onAdUnionClick() {
    }

    override fun onLpClosed() {
    }

    override fun onNativeFail(errCode: Int, message: String?, response: ExpressResponse?) {
        onLoadFailedWithCode(errCode, message)
    }

    override fun onNativeLoad(expressResponseArray: MutableList<ExpressResponse>?) {
        if (!expressResponseArray.isNullOrEmpty()) {
            expressResponse = expressResponseArray.first()
            // toFloatOrNull turns a missing or non-numeric level into 0, which is reported as
            // "0.0". The price is sent before render starts.
            val value = expressResponse?.ecpmLevel?.toFloatOrNull() ?: 0.0f
            onLoadedWithPrice((value * 100).toString())
            expressResponse!!.setInteractionListener(this)
            expressResponse!!.render()
        } else {
            onLoadFailed(InvalidRequestError())
        }
    }

    override fun onNoAd(code: Int, message: String?, popuResp: ExpressResponse?) {
        onLoadFailed(InvalidRequestError())
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onAdRenderSuccess(view: View?, width: Float, height: Float) {
    }

    override fun onAdRenderFail(view: View?, message: String?, code: Int) {
        onRenderFailedWithCode(code, message)
    }
}
