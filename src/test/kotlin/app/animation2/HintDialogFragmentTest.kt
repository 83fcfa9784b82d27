/*
 * Shows a hint dialog built from "VIP" on a plain FragmentActivity, then reads the hint text back
 * as a Spanned and finds the one bold StyleSpan laid over it.
 */
package app.animation2

import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HintDialogFragmentTest {
    @Test
    fun aHintShorterThanSixCharactersShowsWithItsContentBolded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = HintDialogFragment.newInstance("VIP", "VIP")
        dialog.show(activity.supportFragmentManager, "hint")
        // Idling commits the show transaction and creates the dialog's view, so binding and its
        // text exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val text = dialog.binding.hintText.text as Spanned
        // single fails unless exactly one bold span is present; StyleSpans of other styles are
        // passed over by the filter.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        // With the three characters of "VIP", the bold span must cover [0, 3): the whole text, end
        // exclusive.
        assertEquals(0, text.getSpanStart(bold))
        assertEquals(3, text.getSpanEnd(bold))
    }
}
