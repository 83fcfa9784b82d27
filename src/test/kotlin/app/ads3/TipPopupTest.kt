/*
 * Shows a tip popup over a bare activity, with framework strings as its texts. It then finds the
 * popup through Robolectric's application shadow. Last, it moves the main looper's clock ahead so
 * the popup's timed hide runs.
 */
package app.ads3

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The tip popup: shown over an activity at its top, it hides by itself a few seconds later. */
@RunWith(RobolectricTestRunner::class)
class TipPopupTest {
    @Test
    fun aTipShownOverAnActivityAppearsAndHidesByItself() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TipPopup.show(activity, 0, 0, android.R.string.ok, android.R.string.cancel, null)
        // Runs pending main-looper work before the lookup, so a show that is posted instead of run
        // at once has already happened.
        shadowOf(Looper.getMainLooper()).idle()
        // latestPopupWindow is the last PopupWindow Robolectric recorded for the application; the
        // !! below fails the test if none was shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup!!.isShowing)

        // Moves the main looper's clock 5000 ms ahead and runs every task due by then, which has
        // to include the popup's hide.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS)
        assertFalse(popup.isShowing)
    }
}
