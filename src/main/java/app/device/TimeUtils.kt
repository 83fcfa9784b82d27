package app.device

import java.util.Calendar

object TimeUtils {
    /** The week of the year (Calendar.WEEK_OF_YEAR) holding [timeMillis]. */
    fun weekOfYear(timeMillis: Long): Int =
        Calendar.getInstance().apply { this.timeInMillis = timeMillis }.get(Calendar.WEEK_OF_YEAR)
}
