/*
 * Holds one card's integer type code, text fields and image URL strings as immutable values; the
 * last three fields may be null.
 */
package ad.network.report

data class PromoCard(
    val netType: Int,
    val title: String,
    val description: String,
    val coverUrl: String,
    val iconUrl: String,
    val choiceIconUrl: String?,
    val from: String?,
    val call2Action: String?
)
