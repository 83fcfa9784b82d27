package app.media.tracks

import java.util.Date

/** A track's play record: when it last played (null: never). */
data class PlaybackEntry(val lastPlayedAt: Date?)
