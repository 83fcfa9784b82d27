/*
 * Registers ActivityTracker as lifecycle callbacks on the Robolectric application and checks that
 * tearing down an older activity does not displace the newer one as currentActivity. Unregistering
 * in finally keeps the tracker from seeing activities in later tests, which share the application.
 */
package ad.core

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    @Test
    fun anEarlierScreenClosingAfterTheAdScreenOpenedLeavesTheAdScreenCurrent() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = ActivityTracker()
        app.registerActivityLifecycleCallbacks(tracker)
        try {
            val earlier = Robolectric.buildActivity(Activity::class.java).setup()
            val adScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The earlier activity is paused, stopped and destroyed only after the second is set
            // up, so its destroy is the last event the tracker sees.
            earlier.pause().stop().destroy()

            assertSame(adScreen, tracker.currentActivity)
        } finally {
            app.unregisterActivityLifecycleCallbacks(tracker)
        }
    }
}
