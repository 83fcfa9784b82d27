/*
 * Hides the reward dialog's ad view once the ad either grants its reward or fails; load and close
 * events change nothing.
 */
package app.animation2

import ad.core.AdEventListener
import app.device.hideView
import app.error.codes.BaseError

/**
 * 广告事件监听：广告加载失败或发放奖励后隐藏广告视图
 */
class AdCallback(private val rewardDialog: RewardDialog) : AdEventListener {
    override fun onAdLoaded() {
    }
    /**
     * The reward details in the parameters are not read; only the view is hidden.
     */
    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        rewardDialog.binding.adView.hideView()
    }

    override fun onAdFailed(adError: BaseError) {
        rewardDialog.binding.adView.hideView()
    }

    override fun onAdClosed() {
    }
}
