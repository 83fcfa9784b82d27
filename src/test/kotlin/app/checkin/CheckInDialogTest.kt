/*
 * Shows the home screen's check-in dialog in a plain FragmentActivity and checks what CheckInPrefs
 * records, going by ServerClock's day. Pressing check-in records today and dismisses the dialog;
 * closing the dialog records nothing. Setting ServerClock's boot time one day back moves the
 * server's day on, so an earlier check-in no longer counts as today's. tearDown puts the boot time
 * back to 0, so other tests see the clock unshifted.
 */
package app.checkin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.time.ServerClock
import com.app.mobile.ui.core.createSimpleDialog
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckInDialogTest {
    /**
     * Lazy, so the activity is built only once setUp has given AppPreferences its storage.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("checkin", MMKV.MULTI_PROCESS_MODE)))
    }

    @After
    fun tearDown() {
        ServerClock.setBootTime(0)
    }

    /** The home screen's check-in dialog (DialogHelper's simple dialog), its check-in button pressed. */
    private fun checkIn() {
        val dialog = createSimpleDialog() as CheckInDialog
        dialog.show(activity.supportFragmentManager, "checkin")
        // Idling runs the show transaction, so the binding exists before the click.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The press dismissed the dialog as well as recording the check-in.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun checkingInHoldsForTheServersDayAndTheNextDayAsksAgain() {
        assertFalse(CheckInPrefs.hasCheckedInToday())
        checkIn()
        assertTrue(CheckInPrefs.hasCheckedInToday())

        // A boot time 86,400,000 ms, one day, earlier puts the server's day one day on.
        ServerClock.setBootTime(-86_400_000L) // the server's clock a day on
        assertFalse(CheckInPrefs.hasCheckedInToday())
        checkIn()
        assertTrue(CheckInPrefs.hasCheckedInToday())
    }

    @Test
    fun closingTheDialogDoesNotCheckIn() {
        val dialog = createSimpleDialog() as CheckInDialog
        dialog.show(activity.supportFragmentManager, "checkin")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is recorded after close, so the next opening still asks.
        assertFalse(CheckInPrefs.hasCheckedInToday())
    }

}
