package ad.feed

import ad.config.PlatformConfig
import ad.core.AdRequest
import adplatform.config.AdTrackListener
import adplatform.config.AppRuntime
import adplatform.config.ClusterConfig
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardVideoAdapterTest {
    @Test
    fun aRewardVideoShownWithoutItsShownPriceIsStillReportedShown() {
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
        val adapter = RewardVideoAdapter(AdRequest(2000, PlatformConfig(1001, ""), "unit", 400, null, 0, 0))
        // the mediation has not (yet) told which ad it showed
        adapter.rewardVideoAd = object : TTRewardVideoAd {
            override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) = Unit
            override fun showRewardVideoAd(activity: Activity) = Unit
            override fun getMediationManager() = MediationBaseManager(null)
        }
        val before = AppRuntime.getClusterConfig()
        AppRuntime.setClusterConfig(ClusterConfig(ClusterConfig.Builder().withReporter(reporter)))
        try {
            adapter.onAdShow()
        } finally {
            AppRuntime.setClusterConfig(before)
        }
        assertEquals(listOf("0 '' 1001 0"), shows)
    }
}
