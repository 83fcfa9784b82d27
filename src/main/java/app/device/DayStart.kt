package app.device

import java.util.Calendar

/** The start of the local day holding [timeMillis] (hour, minutes, seconds and millis at 0); callers add 24 h for the next. */
fun truncateToHour(timeMillis: Long): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeMillis
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

@JvmName("truncateToHourOf")
fun Long.truncateToHour(): Long = truncateToHour(this)

fun Long.addHours(hours: Int): Long = this + hours * 3_600_000L

fun Long.addYears(years: Int): Long = Calendar.getInstance().apply {
    timeInMillis = this@addYears
    add(Calendar.YEAR, years)
}.timeInMillis
