/*
 * Loads one native feed ad through ATNative and hands it to the caller as a NativeAdHolder. loadAd
 * sends the request, and the SDK answers through this object, which is registered as the network
 * listener. On success the ad gets its event and dislike listeners, is rendered into one shared
 * ATNativeAdView, and is reported at the first configured position. Impression and click events
 * attach a WaterfallAdInfo to the holder before they are forwarded to eventListener, and destroy
 * releases the ad loaded last.
 */
package ad.nativefeed

import adplatform.config.AppRuntime
import ad.config.registry.PlatformErrors
import ad.feed.api.AdLoader
import ad.feed.api.ExpressFeedListener
import ad.feed.api.ExpressFeedPositionListener
import ad.feed.api.WaterfallAdInfo
import ad.network.report.getAppKey
import ad.network.report.getNetworkSlotId
import app.log.Logger
import app.util2.StringDecoder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd

/**
 * onNativeAdLoaded reads only adPositions[0], so an empty list throws IndexOutOfBoundsException on
 * the first load.
 */
class NativeFeedAd(
    private val adPositions: List<Int>,
    /** 广告渲染结果返回 */
    val renderCallback: ExpressFeedPositionListener,
    /** 信息流广告生命周期监听 */
    private val eventListener: ExpressFeedListener,
) : AdLoader, ATNativeNetworkListener {

    /**
     * Replaced on each successful load, so destroy acts only on the most recent ad.
     */
    var nativeAd: NativeAd? = null

    //此处传入Native的广告位ID
    private val placementId = ""

    /**
     * Built on the first loadAd call, so AppRuntime.context must be ready by then.
     */
    private val atNative: ATNative by lazy {
        ATNative(
            AppRuntime.context,
            placementId,
            this
        ).apply {
            //设置渲染大小
            val imgWidth: Float = AppRuntime.getScreenWidth().toFloat() - AppRuntime.dpToPx(28f)
            // Extras are set once when ATNative is created, so they apply to every later request.
            setLocalExtra(HashMap<String, Any>().apply {
                put(StringDecoder.decode("", ""), imgWidth)
                put(StringDecoder.decode("", ""), 0)
                put(StringDecoder.decode("", ""), -2)
            })
        }
    }

    /**
     * A single view is reused for every ad this loader renders.
     */
    private val adView: ATNativeAdView by lazy {
        ATNativeAdView(AppRuntime.context)
    }

    /** 将聚合平台返回的网络名映射为平台ID，未知网络返回0 */
    fun getNetworkPlatformId(networkName: String): Int {
        // Names are compared in order and the first match wins.
        val entry = when (networkName) {
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(1)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(7)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(5)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(2)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(3)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(6)
            else -> null
        }
        // Returns 0 when no name matches or when the registry has no entry for the chosen id.
        return entry?.platformId ?: 0
    }

    override fun loadAd() {
        atNative.makeAdRequest()
    }

    override fun onNativeAdLoaded() {
        // If the SDK returns null, the ?. calls below are skipped, but onPositionReady still
        // receives a holder with a null ad.
        nativeAd = atNative.nativeAd
        val feed = NativeAdHolder(
            nativeAd = nativeAd,
            nativeAdView = adView,
        )
        nativeAd?.setNativeEventListener(NativeEventListener(feed))
        nativeAd?.setDislikeCallbackListener(DislikeCallback())
        // The ad is rendered into adView and then prepared on that same view, with null passed as
        // the extra argument both times.
        nativeAd?.renderAdContainer(adView, null)
        nativeAd?.prepare(adView, null)
        renderCallback.onPositionReady(adPositions[0], feed)
    }

    override fun onNativeAdLoadFail(adError: AdError) {
        // A failure is only logged, so renderCallback never hears about it.
        Logger.AppLogger.log("${StringDecoder.decode("", "")}$adError")
    }

    override fun destroy() {
        nativeAd?.destory()
    }

    inner class NativeEventListener(
        val feed: NativeAdHolder,
    ) : ATNativeEventListener {
        override fun onAdImpressed(view: ATNativeAdView?, entity: ATAdInfo) {
            Logger.AppLogger.log(StringDecoder.decode("", ""))
            Logger.AppLogger.log("${StringDecoder.decode("", "")}${entity.getEcpm()}")
            // For network firm id 46, a name read from the ext info map is mapped through
            // getNetworkPlatformId. A missing key becomes the string "null", which maps to 0
            // unless it matches a name.
            val dspId =
                if (entity.getNetworkFirmId() == 46) getNetworkPlatformId(
                    entity.getExtInfoMap().get(
                        StringDecoder.decode("", "")
                    ).toString()
                ) else getNetworkSlotId(entity)
            // For firm id 46, the slot id also comes from the ext info map, or "null" if the key
            // is absent. Otherwise the network placement id is used.
            val dspSlotId =
                if (entity.getNetworkFirmId() == 46) entity.getExtInfoMap().get(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ).toString() else entity.getNetworkPlacementId()
            // ecpm is sent as 0 even though it is logged above. The !! throws if the registry has
            // no entry 1002.
            feed.setTrackInfo(
                WaterfallAdInfo(
                    platformId = dspId,
                    platformAppId = entity.getAppKey(),
                    platformAdId = dspSlotId,
                    waterFallId = PlatformErrors.getEntry(1002)!!.platformId,
                    waterFallAdId = "",
                    ecpm = 0
                )
            )
            eventListener.onAdImpressed(feed)
        }

        override fun onAdClicked(view: ATNativeAdView?, entity: ATAdInfo) {
            Logger.AppLogger.log(StringDecoder.decode("", ""))
            // Uses the same derivation as onAdImpressed, so click tracking matches impression
            // tracking.
            val dspId =
                if (entity.getNetworkFirmId() == 46) getNetworkPlatformId(
                    entity.getExtInfoMap().get(
                        StringDecoder.decode("", "")
                    ).toString()
                ) else getNetworkSlotId(entity)
            val dspSlotId =
                if (entity.getNetworkFirmId() == 46) entity.getExtInfoMap().get(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ).toString() else entity.getNetworkPlacementId()
            feed.setTrackInfo(
                WaterfallAdInfo(
                    platformId = dspId,
                    platformAppId = entity.getAppKey(),
                    platformAdId = dspSlotId,
                    waterFallId = PlatformErrors.getEntry(1002)!!.platformId,
                    waterFallAdId = "",
                    ecpm = 0
                )
            )
            eventListener.onAdClicked(feed)
        }

        override fun onAdVideoStart(view: ATNativeAdView?) {
            Logger.AppLogger.log(StringDecoder.decode("", ""))
        }

        /**
         * Progress updates are ignored.
         */
        override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}
        override fun onAdVideoEnd(view: ATNativeAdView?) {
            Logger.AppLogger.log(StringDecoder.decode("", ""))
        }
    }

    /**
     * A new instance is created on each load, and it holds no state.
     */
    class DislikeCallback : ATNativeDislikeListener() {
        // 关闭按钮点击不做处理
        override fun onAdCloseButtonClick(view: ATNativeAdView?, entity: ATAdInfo?) {
        }
    }
}
