/*
 * Keeps check-in state in AppPreferences: a last check-in stamp, a streak count and a claim flag
 * per period. Time-based methods compare or store the result of truncateToHour on
 * ServerClock.serverTimeMillis(), so a check-in or claim holds only while that stamp is unchanged.
 */
package app.checkin

import app.device.truncateToHour
import app.prefs.AppPreferences
import app.time.ServerClock
import app.util2.StringDecoder

/**
 * CheckInPrefs - Preferences helper for check-in state.
 */
object CheckInPrefs {

    private val checkInKey: String = StringDecoder.decode("", "")
    private val streakKey: String = StringDecoder.decode("", "")
    private val claimKey: String = StringDecoder.decode("", "")

    fun hasCheckedInToday(): Boolean {
        val lastCheckInTime = AppPreferences.get().getLong(checkInKey, 0L)
        val thisCalendar = truncateToHour(ServerClock.serverTimeMillis())
        // A stored 0, the default when the key is unset, never counts as checked in.
        return lastCheckInTime != 0L && lastCheckInTime == thisCalendar
    }

    fun getStreakCount(): Int {
        return AppPreferences.get().getInt(streakKey, 0)
    }

    fun isRewardClaimed(): Boolean {
        val thisCalendar = truncateToHour(ServerClock.serverTimeMillis())
        // Appending the stamp to claimKey gives each period its own flag, so a new stamp reads
        // false until markRewardClaimed runs again.
        return AppPreferences.get().getBoolean(claimKey + thisCalendar, false)
    }

    fun markCheckedIn() {
        val thisCalendar = truncateToHour(ServerClock.serverTimeMillis())
        AppPreferences.get().putLong(checkInKey, thisCalendar)
    }

    fun setStreakCount(count: Int) {
        AppPreferences.get().putInt(streakKey, count)
    }

    fun markRewardClaimed() {
        val thisCalendar = truncateToHour(ServerClock.serverTimeMillis())
        AppPreferences.get().putBoolean(claimKey + thisCalendar, true)
    }
}
