/*
 * Checks that showDialogFragment adds the dialog to the given activity's fragment manager under
 * the tag it is given.
 */
package app.device

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {
    @Test
    fun aNewDialogIsShownInTheActivityItIsGiven() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DialogFragment()
        dialog.showDialogFragment(activity, "hint")
        // The fragment transaction runs on the main looper, so it has to be idled before
        // findFragmentByTag can see the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog, activity.supportFragmentManager.findFragmentByTag("hint"))
    }
}
