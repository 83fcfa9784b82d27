/*
 * Holds one ad slot's settings, with an optional map of extra values.
 */
package ad.config2

data class AdConfig(
    val platformId: Int,
    val adId: String,
    val model: String,
    val price: Int,
    val enable: Int,
    val extra: Map<String,String>?
)
