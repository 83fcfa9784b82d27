/*
 * Adapts a TTFeedAd to ExpressFeed, exposing the ad as data, its view, and fixed tracking info.
 */
package ad.feed.cache

import ad.config.registry.PlatformErrors
import ad.feed.api.ExpressFeed
import ad.feed.api.WaterfallAdInfo
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdWrapper(val feedAd: TTFeedAd) : ExpressFeed {
    private val trackInfo: WaterfallAdInfo
    override fun getData(): Any = feedAd
    override fun getTrackInfo() = trackInfo
    override fun getView(): View? = feedAd.getAdView()
    init {
        val platformId =
            PlatformErrors.getEntry(1001)?.platformId
         // Construction throws if PlatformErrors has no entry for 1001 or its platformId is null.
         trackInfo = WaterfallAdInfo(
            0, "", "", platformId!!, "", 0
        )
    }
}
