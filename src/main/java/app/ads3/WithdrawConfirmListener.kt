/*
 * Handles the buttons of an EmpowerDialogFragment. Confirm reports analytics, starts an auth
 * request through WxLoginHelper from the host activity and then dismisses the dialog. Cancel only
 * dismisses it.
 */
package app.ads3

import ad.listener.AdAnalytics
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.util2.StringDecoder

class WithdrawConfirmListener(private val dialog: EmpowerDialogFragment) : EmpowerDialogFragment.EmpowerListener {
    override fun onConfirm() {
        AdAnalytics.EventTracker.instance.reportConfirm(StringDecoder.decode("", ""))
        // The cast throws if the host activity is not a BaseDialogActivity.
        WxLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
