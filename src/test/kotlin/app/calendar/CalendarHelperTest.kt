/*
 * Checks CalendarHelper against Robolectric's content resolver. With calendar permissions granted
 * and a calendar cursor giving id 7, scheduling inserts one weekly event and then one alert
 * reminder for that event. The resolver records every insert, so the test reads the ContentValues
 * back in order. A second call, with the events query now finding the event's id, must insert
 * nothing more.
 */
package app.calendar

import android.Manifest
import android.provider.CalendarContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor

@RunWith(RobolectricTestRunner::class)
class CalendarHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    /** One row whose first column is [id]. */
    private fun row(id: Long) = object : BaseCursor() {
        // moveToFirst always succeeds and getLong answers id for every column, so whatever column
        // the helper reads, it gets id.
        override fun moveToFirst() = true
        override fun getLong(columnIndex: Int) = id
        // close does nothing, so the helper can close the cursor without affecting the test.
        override fun close() {}
    }

    @Test
    fun grantedPermissionWritesOneWeeklyReminderEvent() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        assertTrue(CalendarHelper.hasCalendarPermission(app))
        val resolver = shadowOf(app.contentResolver)
        // Every query on the calendars URI gets this cursor, so the helper picks calendar 7.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, row(7))

        // Taken before scheduling to bound the start time: with before at 1000 ms, the start must
        // lie between 61000 and the current time plus 60000, about a minute ahead.
        val before = System.currentTimeMillis()
        CalendarHelper.scheduleWeeklyReminders(app, true)

        val inserts = resolver.insertStatements
        // Exactly two inserts, the event first and then the reminder that refers to it by
        // EVENT_ID.
        assertEquals(listOf(CalendarContract.Events.CONTENT_URI, CalendarContract.Reminders.CONTENT_URI), inserts.map { it.uri })
        val event = inserts[0].contentValues
        assertEquals(7L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals("FREQ=WEEKLY", event.getAsString(CalendarContract.Events.RRULE))
        val start = event.getAsLong(CalendarContract.Events.DTSTART)
        assertTrue(start in before + 60_000..System.currentTimeMillis() + 60_000)
        val reminder = inserts[1].contentValues
        val eventId = reminder.getAsLong(CalendarContract.Reminders.EVENT_ID)
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminder.getAsInteger(CalendarContract.Reminders.METHOD))

        // while that event is in the calendar, scheduling again adds nothing
        resolver.setCursor(CalendarContract.Events.CONTENT_URI, row(eventId))
        CalendarHelper.scheduleWeeklyReminders(app, true)
        // Still only the two inserts from the first call.
        assertEquals(2, resolver.insertStatements.size)
    }
}
