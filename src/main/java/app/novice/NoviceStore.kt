package app.novice

import app.prefs.AppPreferences

/**
 * The novice days' progress kept on this device, as the reminder notification shows it (app.ads2.NotificationHelper):
 * days done of the novice days.
 */
object NoviceStore {
    const val NOVICE_DAYS = 7
    private const val DAYS_DONE_KEY = "novice_days_done"

    class Progress(val current: Int, val total: Int)

    fun getProgress(): Progress = Progress(AppPreferences.getInstance().getInt(DAYS_DONE_KEY, 0), NOVICE_DAYS)
}
