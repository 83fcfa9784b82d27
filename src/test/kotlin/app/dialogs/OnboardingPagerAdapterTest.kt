/*
 * Checks that OnboardingPagerAdapter's pages get added to a ViewPager and are removed again,
 * without an exception, when the adapter is detached.
 */
package app.dialogs

import android.app.Activity
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingPagerAdapterTest {
    @Test
    fun howToPagesThePagerLetsGoAreRemovedWithoutACrash() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity)
        activity.setContentView(pager)
        pager.adapter = OnboardingPagerAdapter()
        // The pager fills in its pages only after the main looper runs its layout pass.
        shadowOf(Looper.getMainLooper()).idle()
        // The pager has created two page views.
        assertEquals(2, pager.childCount)

        // Clearing the adapter makes the pager destroy each page it holds through the adapter.
        pager.adapter = null

        assertEquals(0, pager.childCount)
    }
}
