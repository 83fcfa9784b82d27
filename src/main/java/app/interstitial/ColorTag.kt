/*
 * Pairs a display name with a background color value, as immutable data.
 */
package app.interstitial

data class ColorTag(
    val name: String,
    val backgroundColor: Int
)
