package ad.feed

import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.FlyweightAd
import adplatform.config.AppRuntime
import android.app.Activity
import android.view.ViewGroup
import app.log.AppLogger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * A CSJ (Pangle with GroMore mediation) ad: loads through the SDK's ad native with the request's code id and size,
 * reports itself loaded at the mediation's price, and shown/clicked under the network that filled it.
 */
abstract class BaseAdAdapter(adInfo: AdRequest) : FlyweightAd(adInfo) {

    val ttAdNative: TTAdNative by lazy { TTAdSdk.getAdManager().createAdNative(AppRuntime.context) }

    @get:JvmName("adNative")
    val adNative: TTAdNative get() = ttAdNative

    fun getAdNative(): TTAdNative = ttAdNative

    fun createAdNative(): TTAdNative = ttAdNative

    /** The request's code id and its width in dp (the screen's when the request gives none). */
    val CODE_ID: String get() = adInfo.platformAdId.orEmpty()
    val EXPRESS_WIDTH: Float
        get() = AppRuntime.pxToDp((adInfo.adWidth.takeIf { it > 0 } ?: AppRuntime.getScreenWidth()).toFloat())

    open fun buildAdSlot(): AdSlot = AdSlot.Builder().setCodeId(CODE_ID).build()

    open fun createAdSlot(): AdSlot = buildAdSlot()

    override fun load() {
        super.load()
        loadAd()
    }

    open fun loadAd() = load2()

    open fun load2() {}

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        show(activity, parentView, flyweightShowCallback)

    open fun show(activity: Activity, container: ViewGroup, callback: AdEventListener?) {}

    fun reportShow(originAdNetwork: Int, slotId: String?, price: String) = FlyweightAd.reportShow(this, originAdNetwork, slotId, price)

    fun reportClick(originAdNetwork: Int, slotId: String?, price: String) = FlyweightAd.reportClick(this, originAdNetwork, slotId, price)

    /** The shown ad's source and price, to the log. */
    fun reportEcpm(info: MediationAdEcpmInfo?) {
        AppLogger.log("${adInfo.slotId} ${info?.sdkName} ${info?.slotId} ${info?.ecpm}")
    }

    fun reportShowEcpm(info: MediationAdEcpmInfo?) = reportEcpm(info)

    fun reportEcpmInfo(info: MediationAdEcpmInfo?) = reportEcpm(info)

    /** The ad has loaded (rendered, cached): at the mediation's price, with what was gathered from it. */
    fun reportRenderSuccess(ttInfo: Map<*, *>?, gatherInfo: Map<*, *>?, requestId: String?, manager: MediationBaseManager?) {
        val content = LinkedHashMap<Any?, Any?>().apply {
            ttInfo?.let { putAll(it) }
            gatherInfo?.let { putAll(it) }
        }
        onLoadedWithPrice(manager?.bestEcpm?.ecpm ?: "0", content, requestId)
    }

    fun reportGather(ttInfo: Map<*, *>?, gatherInfo: Map<*, *>?, requestId: String?, manager: MediationBaseManager?) =
        reportRenderSuccess(ttInfo, gatherInfo, requestId, manager)

    fun reportRewardVideoCached(ttInfo: Map<*, *>?, gatherInfo: Map<*, *>?, requestId: String?, manager: MediationBaseManager?) =
        reportRenderSuccess(ttInfo, gatherInfo, requestId, manager)

    fun bindGatherMaps(ttInfo: Map<*, *>?, gatherInfo: Map<*, *>?, requestId: String?, manager: MediationBaseManager?) =
        reportRenderSuccess(ttInfo, gatherInfo, requestId, manager)

    /** The platform id of the network GroMore names (0 when it is none of the app's platforms). */
    fun sdkTypeOf(sdkName: String?): Int = when (sdkName) {
        "pangle" -> 1
        "gdt" -> 2
        "baidu" -> 3
        "ks" -> 5
        else -> 0
    }

    fun sdkIdOf(sdkName: String?) = sdkTypeOf(sdkName)

    fun getSdkCode(sdkName: String?) = sdkTypeOf(sdkName)

    fun toAdnId(sdkName: String?) = sdkTypeOf(sdkName)

    fun String?.getSdkId() = sdkTypeOf(this)
}
