/*
 * Reports a show through FlyweightAd.reportShow for a minimal ad whose doShow does nothing, and
 * reads what reaches the reporter through showsTrackedDuring. It checks that a null slot for the
 * filling network still yields one tracked show.
 */
package ad.core

import ad.config.PlatformConfig
import android.app.Activity
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlyweightAdTest {
    private class Mediated(request: AdRequest) : FlyweightAd(request) {
        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) = Unit
    }

    @Test
    fun aMediatedAdShownWithoutTheNetworksSlotIsTracked() {
        val shows = showsTrackedDuring {
            // the mediation names the network that filled the ad but not that network's slot
            FlyweightAd.reportShow(Mediated(AdRequest(2000, PlatformConfig(1001, ""), "unit", 400, null, 0, 0)), 3, null, "500")
        }
        // Read as platform 'ad id' parent price: 3 is the network passed in, the null slot is
        // expected as an empty ad id, 1001 is the request's platform reported as parent, and the
        // string "500" arrives as the price.
        assertEquals(listOf("3 '' 1001 500"), shows)
    }
}
