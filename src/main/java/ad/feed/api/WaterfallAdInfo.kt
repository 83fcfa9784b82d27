package ad.feed.api

/**
 * 瀑布流广告信息
 */
data class WaterfallAdInfo(
    val platformId: Int,
    val platformAppId: String,
    val platformAdId: String?,
    val waterFallId: Int?,
    val waterFallAdId: String?,
    val ecpm: Int
)
