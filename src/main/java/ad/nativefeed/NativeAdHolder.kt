/*
 * Wraps an AnyThink native ad and its view as an ExpressFeed, handing the ad out as data and the
 * view as the view, and keeps tracking info that callers may replace.
 */
package ad.nativefeed

import ad.feed.api.ExpressFeed
import ad.feed.api.WaterfallAdInfo
import ad.config.registry.PlatformErrors
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

class NativeAdHolder(
    @JvmField val nativeAd: NativeAd?,
    @JvmField val nativeAdView: ATNativeAdView?
) : ExpressFeed {

    private var trackInfo = run {
        val platformId = PlatformErrors.getEntry(1002)?.platformId
        // Default tracking info, used until setTrackInfo replaces it; construction throws if
        // registry entry 1002 is absent or has no platformId.
        WaterfallAdInfo(0, "", "", platformId!!, "", 0)
    }

    override fun getData(): Any? = nativeAd

    override fun getView(): View? = nativeAdView

    fun getNativeAd() = nativeAd
    fun setTrackInfo(info: WaterfallAdInfo) {
        trackInfo = info
    }

    override fun getTrackInfo() = trackInfo
}
