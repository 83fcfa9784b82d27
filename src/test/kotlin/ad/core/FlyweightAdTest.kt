package ad.core

import ad.config.PlatformConfig
import adplatform.config.AdTrackListener
import adplatform.config.AppRuntime
import adplatform.config.ClusterConfig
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
        val shows = mutableListOf<String>()
        val reporter = object : AdTrackListener {
            override fun onAdShow(slotId: Int, modelId: Int, activity: Activity) = Unit
            override fun trackLoadStart(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int) = Unit
            override fun trackLoadResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, costMillis: Long, content: Map<*, *>?, requestId: String) = Unit
            override fun trackShow(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, requestId: String) {
                shows += "$platformId '$adId' $parentId $price"
            }
            override fun trackRender(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, costMillis: Long, foregroundMillis: Long, activity: Activity?, requestId: String) = Unit
            override fun trackClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, requestId: String) = Unit
            override fun trackFailure(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, price: Int, code0: Int, code1: Int, message: String) = Unit
        }
        val before = AppRuntime.getClusterConfig()
        AppRuntime.setClusterConfig(ClusterConfig(ClusterConfig.Builder().withReporter(reporter)))
        try {
            // the mediation names the network that filled the ad but not that network's slot
            FlyweightAd.reportShow(Mediated(AdRequest(2000, PlatformConfig(1001, ""), "unit", 400, null, 0, 0)), 3, null, "500")
        } finally {
            AppRuntime.setClusterConfig(before)
        }
        assertEquals(listOf("3 '' 1001 500"), shows)
    }
}
