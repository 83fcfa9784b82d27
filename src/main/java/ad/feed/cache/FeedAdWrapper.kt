package ad.feed.cache

import ad.config.registry.PlatformErrors
import ad.feed.api.ExpressFeed
import ad.feed.api.WaterfallAdInfo
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdWrapper(val feedAd: TTFeedAd) : ExpressFeed {
    override val trackInfo: WaterfallAdInfo
    override val data: Any
        get() = feedAd
    override val view:View?
        get() = feedAd.getAdView()
    init {
        val platformId =
            PlatformErrors.getEntry(1001)?.platformId
         trackInfo = WaterfallAdInfo(
            0, "", "", platformId!!, "", 0
        )
    }
}
