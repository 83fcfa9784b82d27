/*
 * Verifies that both cash dialogs' confirm buttons write exactly one calendar event, even when the
 * dialog is gone before its background work runs. A calendar provider registered under
 * CalendarContract's authority answers calendar queries with one calendar and collects inserted
 * events into a shared list. The shared helper blocks every IO thread on a latch, taps confirm,
 * checks the dialog is gone, then releases the threads and waits for the event.
 */
package app.ads3

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.waitFor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** The cash dialog's confirm: with the calendar allowed, the weekly reminder goes into the calendar. */
@RunWith(RobolectricTestRunner::class)
class CashDialogFragmentTest {
    /** A calendar with one writable calendar, keeping the events written to it. */
    class Calendar : ContentProvider() {
        override fun onCreate() = true
        /**
         * Each query returns a cursor with only the _ID column. Only the calendars URI gets a row,
         * id 1, so any other query yields an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { if (uri == CalendarContract.Calendars.CONTENT_URI) addRow(arrayOf(1L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Only inserts into the events table are kept, and each insert answers with the given
            // URI plus id 7.
            if (uri == CalendarContract.Events.CONTENT_URI) events += values!!
            return ContentUris.withAppendedId(uri, 7)
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private companion object {
        /**
         * Kept in the companion because Robolectric creates the provider instance itself. It is a
         * CopyOnWriteArrayList because the insert can come from another thread while the test
         * thread polls it.
         */
        val events = CopyOnWriteArrayList<ContentValues>()
    }

    @Test
    fun confirmWritesTheReminderAlsoWhenTheDialogIsGoneBeforeTheWorkRuns() {
        val dialog = CashDialogFragment.newInstance("1.00")
        confirmWithEveryIoThreadBusy(dialog) { dialog.binding.confirmButton }
    }

    @Test
    fun theOtherCashDialogsConfirmWritesTheReminderAlsoWhenTheDialogIsGoneBeforeTheWorkRuns() {
        val dialog = CashDialogFragment2.newInstance("1.00")
        confirmWithEveryIoThreadBusy(dialog) { dialog.binding.button }
    }

    /** Shows [dialog] with the calendar allowed and taps its confirm while every IO thread is busy, as on a loaded
     *  device: the reminder's work runs after the dialog has gone, and writes one event. */
    private fun confirmWithEveryIoThreadBusy(dialog: DialogFragment, confirm: () -> View) {
        // Cleared here and again at the end, so events left by another test do not count.
        events.clear()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("cash-dialog", MMKV.MULTI_PROCESS_MODE)))
        Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "cash")
        shadowOf(Looper.getMainLooper()).idle()

        val busy = CountDownLatch(1)
        // Launches at least 64 coroutines, or one per processor if that is more, and each blocks
        // on the latch. Dispatchers.IO is limited by default to the larger of 64 threads and the
        // core count, so every IO thread is held and the dialog's IO work can only queue.
        repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) { GlobalScope.launch(Dispatchers.IO) { busy.await() } }
        confirm().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirm has already dismissed the dialog while its queued work has not run.
        assertFalse(dialog.isAdded)
        busy.countDown()
        waitFor { events.isNotEmpty() }
        assertEquals(1, events.size)
        events.clear()
    }
}
