/*
 * Shows the loaded withdraw ad in the activity layout with WithdrawAdListener, which goes on to
 * request the withdrawal. A timeout closes the progress dialog and shows a toast.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper

class WithdrawAdLoadCallback(private val activity: SignInActivity) : AdLoadCallback {

    /**
     * The progress dialog stays open here, and WithdrawAdListener or WithdrawResultListener closes
     * it.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        adFlyweight.show2(
            activity,
            activity.viewBinding.layout,
            WithdrawAdListener(activity),
        )
    }

    override fun onAdTimeout() {
        activity.dismissProgressDialog()
        ToastHelper.show(
            "",
            "",
            ToastUtils,
        )
    }
}
