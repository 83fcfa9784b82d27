/*
 * Wraps an optional list of ad configs for JSON round trips.
 */
package ad.config2

data class WaterfallList(
    val waterfall: List<AdConfig>?,

    ) {
}
