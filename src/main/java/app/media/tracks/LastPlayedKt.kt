/*
 * Returns the entry with the latest lastPlayedAt, skipping entries without one; if none have it,
 * the result is null.
 */
package app.media.tracks

fun List<PlaybackEntry>.findMostRecentlyPlayed(): PlaybackEntry? {
    return this
        .filter { it.lastPlayedAt != null }
        .sortedByDescending { it.lastPlayedAt?.time }
        .firstOrNull()
}
