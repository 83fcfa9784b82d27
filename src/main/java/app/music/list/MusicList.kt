/*
 * Holds parsed items; the list is null when the JSON lacks the array.
 */
package app.music.list

data class MusicList(val items: MutableList<MusicItem?>?)
