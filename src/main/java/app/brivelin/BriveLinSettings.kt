/*
 * Stores a one-time day mode (3, 7 or 14) in AppPreferences along with a start time rounded to the
 * hour, and caches the mode in memory. It derives a 1-based day count from that start time.
 * Loading the object seeds the database first.
 */
package app.brivelin

import app.data.dao.DatabaseSeeder
import app.device.AppContext
import app.device.truncateToHour
import app.prefs.AppPreferences
import app.util2.StringDecoder
import java.util.concurrent.TimeUnit

object BriveLinSettings {
    private val dayModeKey = StringDecoder.decode("", "")
    private val introShownKey = StringDecoder.decode("", "")
    private val startTimeKey = StringDecoder.decode("", "")

    private var cachedDayMode: Int? = null

    init {
        // This runs on first access to the object and throws if the app context is null.
        DatabaseSeeder.initialize(AppContext.appContext!!)
    }

    fun hasDayMode(): Boolean = AppPreferences.getInstance().contains(dayModeKey)

    var dayMode: Int
        get() {
            if (cachedDayMode != null) return cachedDayMode!!
            if (!hasDayMode()) throw RuntimeException(StringDecoder.decode("", ""))
            cachedDayMode = AppPreferences.getInstance().getInt(dayModeKey, 3)
            return cachedDayMode!!
        }
        set(briveLinDayMode) {
            if (briveLinDayMode !in dayOptions) throw RuntimeException(StringDecoder.decode("", ""))
            // Once a mode is stored, later sets only reload it, so the first choice and its start
            // time stay fixed.
            if (hasDayMode()) {
                cachedDayMode = AppPreferences.getInstance().getInt(dayModeKey, 0)
                return
            }
            cachedDayMode = briveLinDayMode
            AppPreferences.getInstance().putInt(dayModeKey, briveLinDayMode)
            AppPreferences.getInstance().putLong(startTimeKey, truncateToHour(System.currentTimeMillis()))
        }

    val elapsedDays: Int
        get() {
            val now = truncateToHour(System.currentTimeMillis())
            val start = AppPreferences.getInstance().getLong(startTimeKey, now)
            // Integer division floors the result; a start 50 hours ago gives 50/24 = 2, plus 1 =
            // day 3.
            return ((now - start) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
        }

    val dayOptions: List<Int> by lazy { listOf(3, 7, 14) }

    fun isIntroShown(): Boolean = AppPreferences.getInstance().getBoolean(introShownKey, false)

    fun markIntroShown() {
        AppPreferences.getInstance().putBoolean(introShownKey, true)
    }

}
