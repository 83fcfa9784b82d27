/*
 * Holds a promo page; each section is null when absent from the JSON.
 */
package ad.config2

data class PromoPage(
    val platformInfo: Map<Int, String>?,
    val contents: List<Int>?,
    val adList: List<AdSlotConfig?>?
)
