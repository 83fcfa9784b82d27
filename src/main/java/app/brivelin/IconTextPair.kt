/*
 * Pairs an icon resource id with a text resource id.
 */
package app.brivelin

data class IconTextPair(val iconRes: Int, val textRes: Int)
