package util

import java.util.Calendar

/** A calendar at [timeMillis] with [field] set to [value]. */
fun calendarOf(timeMillis: Long, field: Int, value: Int): Calendar =
    Calendar.getInstance().apply {
        this.timeInMillis = timeMillis
        set(field, value)
    }
