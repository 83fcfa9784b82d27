/*
 * One music entry made of six nullable strings, serialized in MusicJson.
 */
package app.music.list

data class MusicItem(
    val title: String?,
    val time: String?,
    val image1: String?,
    val image2: String?,
    val audioUrl: String?,
    val level: String?
)
