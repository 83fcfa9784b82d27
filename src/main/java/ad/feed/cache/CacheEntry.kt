/*
 * Bundles a feed ad with its interaction listener and flyweight, as stored in FeedAdCache.
 */
package ad.feed.cache

import ad.core.FlyweightAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

data class CacheEntry (
    val feedAd: TTFeedAd,
    val listener: TTNativeAd.AdInteractionListener,
    val flyweight: FlyweightAd
)
