/*
 * Checks and requests the two calendar permissions, and inserts one recurring event plus its alert
 * through the CalendarContract provider. scheduleWeeklyReminders keeps the new event's id in
 * private SharedPreferences and skips the insert on later calls while a row with that id still
 * exists. The method does not check the permissions itself, so callers must have them granted
 * before calling it.
 */
package app.calendar

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import neo.android.ctscroge.tjb.R
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The weekly reminder in the device's calendar: a recurring event with an alert, written once into the first
 * calendar the app may write to. The permission request answers under [REQUEST_CODE] (TabPagerActivity).
 */
object CalendarHelper {
    /**
     * The result of the permission request comes back to the activity's permission callback under
     * this code.
     */
    const val REQUEST_CODE = 12345
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    private const val PREFS = "calendar_reminder"
    private const val KEY_EVENT = "event_id"

    /**
     * True only when both the read and the write permission are granted.
     */
    fun hasCalendarPermission(context: Context): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun requestCalendarPermissions(activity: Activity) =
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)

    /** Adds the weekly reminder unless it is in the calendar already; it first rings now, or in a week. */
    fun scheduleWeeklyReminders(context: Context, forceInstant: Boolean) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val resolver = context.contentResolver
        val stored = prefs.getLong(KEY_EVENT, -1L)
        // A negative value means no id was saved. Finding the row returns from the whole method,
        // while a deleted event or a null cursor falls through and a new event is inserted.
        if (stored >= 0) {
            resolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events._ID} = ?", arrayOf(stored.toString()), null)?.use { if (it.moveToFirst()) return }
        }
        // Takes the first calendar the provider lists with at least contributor access. With no
        // such calendar, or a null cursor, nothing is written.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
            arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()), null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
        // With forceInstant true the event starts 60,000 ms from now; otherwise it starts
        // 604,800,000 ms (seven days) from now. Later occurrences fall on the same weekday and
        // time.
        val start = System.currentTimeMillis() + if (forceInstant) TimeUnit.MINUTES.toMillis(1) else TimeUnit.DAYS.toMillis(7)
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, context.getString(R.string.calendar_reminder_title))
            put(CalendarContract.Events.DTSTART, start)
            // A recurring event carries a DURATION, here 15 minutes, instead of an end time.
            put(CalendarContract.Events.DURATION, "PT15M")
            put(CalendarContract.Events.RRULE, "FREQ=WEEKLY")
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // The returned URI ends in the new row's id. If the insert fails, no reminder is added and
        // nothing is saved.
        val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull() ?: return
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            // With zero minutes, the alert fires at the start of each occurrence.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        })
        // The id is saved only after the event insert succeeded, so the check at the top finds it
        // next time. The result of the reminder insert is not checked.
        prefs.edit().putLong(KEY_EVENT, eventId).apply()
    }
}
