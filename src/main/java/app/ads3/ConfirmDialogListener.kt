/*
 * Handles the ad popup's two buttons. Confirm sends an auth request from the popup's activity,
 * cancel calls loadRewardAdOf with false, and both then dismiss the popup.
 */
package app.ads3

import app.auth.WxLoginHelper
import app.base.BaseDialogActivity

class ConfirmDialogListener(
    private val popup: AdPopupFragment,
    private val coinDialog: CoinWidgetDialog
) : AdPopupFragment.AdActionListener {
    override fun onConfirm() {
        val activity = popup.requireActivity()
        // This cast throws ClassCastException unless the host activity is a BaseDialogActivity.
        WxLoginHelper.sendAuthRequest(activity as BaseDialogActivity)
        popup.dismissAllowingStateLoss()
    }

    override fun cancel() {
        CoinWidgetDialog.loadRewardAdOf(coinDialog, false)
        popup.dismissAllowingStateLoss()
    }
}
