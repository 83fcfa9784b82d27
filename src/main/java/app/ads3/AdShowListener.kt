/*
 * Receives the ad load result for the coin widget screen and hides the binding dialog whether the
 * load succeeds or times out.
 */
package app.ads3

import ad.core.FlyweightAd2
import app.device.ToastUtils
import app.brivelin.ToastHelper

// 广告加载回调，加载完成后在广告容器中展示
class AdShowListener(private val activity: CoinWidgetActivity)
        : ad.loader.AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        activity.dismissBindingDialog()
        // Shows the ad inside the activity's ad container, with a reward listener tied to the same
        // activity.
        adFlyweight.show2(
            activity, activity.viewBinding.adContainer, CoinWidgetRewardAdListener(activity)
        )
    }

    override fun onAdTimeout() {
        ToastHelper.showToast("", "", ToastUtils)
        activity.dismissBindingDialog()
    }
}
