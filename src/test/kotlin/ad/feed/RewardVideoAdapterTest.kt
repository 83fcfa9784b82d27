/*
 * Checks that RewardVideoAdapter.onAdShow reports a show even when its TTRewardVideoAd stub has a
 * mediation manager built with null. The stub's listener and show methods do nothing, so only the
 * adapter's own reporting path runs.
 */
package ad.feed

import ad.config.PlatformConfig
import ad.core.AdRequest
import ad.core.showsTrackedDuring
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
        val adapter = RewardVideoAdapter(AdRequest(2000, PlatformConfig(1001, ""), "unit", 400, null, 0, 0))
        // the mediation has not (yet) told which ad it showed
        adapter.rewardVideoAd = object : TTRewardVideoAd {
            override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) = Unit
            override fun showRewardVideoAd(activity: Activity) = Unit
            override fun getMediationManager() = MediationBaseManager(null)
        }
        val shows = showsTrackedDuring { adapter.onAdShow() }
        // With nothing from the mediation, the network platform and the price come out as 0 and
        // the ad id as empty, while the request's platform 1001 is still reported as parent.
        assertEquals(listOf("0 '' 1001 0"), shows)
    }
}
