/*
 * Checks that onShowFileChooser, when the picker ends without a file, calls the page's
 * ValueCallback exactly once with null.
 */
package app.filechooser

import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileChooserWebChromeClientTest {
    @Test
    fun aPickerLeftWithoutAFileTellsThePageThatNoneWasChosen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Array<Uri?>?>()
        // the phone has no images, so the picker is cancelled
        FileChooserWebChromeClient(activity = activity)
            .onShowFileChooser(null, ValueCallback { answers += it }, null)
        // Exactly one answer came back, and it is null rather than an empty array.
        assertEquals(listOf<Array<Uri?>?>(null), answers)
    }
}
