/*
 * Handles the load result of the sign-in reward ad. A loaded ad first closes the activity's
 * binding dialog, then is shown in the activity layout with SignInRewardAdListener. A timeout
 * shows a toast and closes that dialog.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper

class RewardAdLoadCallback(private val activity: SignInActivity) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        activity.dismissBindingDialog()
        adFlyweight.show2(
            activity,
            activity.viewBinding.layout,
            SignInRewardAdListener(activity),
        )
    }

    override fun onAdTimeout() {
        ToastHelper.show(
            "",
            "",
            ToastUtils,
        )
        activity.dismissBindingDialog()
    }
}
