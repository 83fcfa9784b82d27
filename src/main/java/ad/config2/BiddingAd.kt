/*
 * Pairs a bidding timer value with an optional list of AdConfig entries.
 */
package ad.config2

data class BiddingAd(
    val biddingTime: Int,
    val waterfall: List<AdConfig>?
)
