/*
 * Keeps an estimate of server time by storing the gap between the local clock and a server
 * timestamp, and formats times, durations and weekday names. syncServerTime fetches the timestamp
 * in the process lifecycle scope and passes it to SyncCollector, which sets lastSyncTime and
 * bootTime. serverTimeMillis then subtracts bootTime from the local clock. Before the first sync
 * both fields are 0, so serverTimeMillis returns plain local time and the refresh check in
 * syncServerTime passes.
 */
package app.time

import androidx.lifecycle.ProcessLifecycleOwner
import app.flow.FlowBuilder
import app.base.LifecycleScopeHelper as ScopeHelper
import app.base.Reflection2
import http.ServiceHolder
import app.util2.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Tracks server time as an offset from System.currentTimeMillis().
 */
object ServerClock {
    val TAG = StringDecoder.decode("", "")
    const val REFRESH_INTERVAL_MS = 1_800_000

    val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    private var lastSyncTime = 0L
    /**
     * Local time minus server time at the moment of the last sync, in milliseconds; subtracting it
     * from the local clock gives server time.
     */
    private var bootTime = 0L

    fun setLastSyncTime(value: Long) { lastSyncTime = value }
    fun setBootTime(value: Long) { bootTime = value }

    fun serverTimeMillis(): Long = System.currentTimeMillis() - bootTime

    /**
     * Splits a second count into hours, minutes and seconds with integer division; 3725 gives 1, 2
     * and 5.
     */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(StringDecoder.decode("", ""), h, m, s)
    }

    fun currentDateText(): String = dateFormat.format(Date())

    fun weekdayName(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        // The weekday comes from the device's default time zone, so an instant near midnight can
        // fall on a different weekday than on the server.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> StringDecoder.decode("", "")
            Calendar.TUESDAY -> StringDecoder.decode("", "")
            Calendar.WEDNESDAY -> StringDecoder.decode("", "")
            Calendar.THURSDAY -> StringDecoder.decode("", "")
            Calendar.FRIDAY -> StringDecoder.decode("", "")
            Calendar.SATURDAY -> StringDecoder.decode("", "")
            Calendar.SUNDAY -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    fun weekdayShortName(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> StringDecoder.decode("", "")
            Calendar.TUESDAY -> StringDecoder.decode("", "")
            Calendar.WEDNESDAY -> StringDecoder.decode("", "")
            Calendar.THURSDAY -> StringDecoder.decode("", "")
            Calendar.FRIDAY -> StringDecoder.decode("", "")
            Calendar.SATURDAY -> StringDecoder.decode("", "")
            Calendar.SUNDAY -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone.
     */
    fun formatTime(time: Long, pattern: String): String {
        val date = Date(time)
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    fun syncServerTime(ignoreInterval: Boolean = false) {
        // Sends the request once more than REFRESH_INTERVAL_MS separates serverTimeMillis from
        // lastSyncTime, or at once when ignoreInterval is true.
        if (serverTimeMillis() - lastSyncTime > REFRESH_INTERVAL_MS || ignoreInterval) {
            val owner = ProcessLifecycleOwner.get()
            ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
                // The empty catch swallows any error, so a failed fetch leaves both fields
                // unchanged.
                FlowBuilder.flowOf(
                    ServiceHolder.get(StringDecoder.decode("", "")),
                    Reflection2.of(String::class.java)
                )
                    .catch { }
                    .collect(SyncCollector)
            }
        }
    }

    // Stores the server timestamp and the matching offset to the local clock.
    private object SyncCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val response = parseResponse(value)
            setLastSyncTime(response?.data?.timestamp ?: 0)
            // The timestamp is scaled by 1000, from seconds to milliseconds. A timestamp of 1000
            // sets bootTime to now minus 1,000,000, so serverTimeMillis then returns 1,000,000
            // plus the time elapsed since. A missing timestamp counts as 0.
            setBootTime(System.currentTimeMillis() - (response?.data?.timestamp ?: 0) * 1000)
        }
    }
}
