/*
 * Holds serializable metadata for one track: its index, codec name, disposition value, and an
 * optional title and language.
 */
package app.media.tracks

import java.io.Serializable

data class TrackInfo(
    val index: Int,
    val title: String?,
    val codecName: String,
    val language: String?,
    val disposition: Int
) : Serializable
