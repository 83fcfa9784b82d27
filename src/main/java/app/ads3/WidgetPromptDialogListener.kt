/*
 * Handles the two answers of an EmpowerDialogFragment. Confirming reports an event, sends an auth
 * request through WxLoginHelper from the hosting activity, and dismisses the dialog. Cancelling
 * dismisses it and shows an AdPopupFragment whose ConfirmDialogListener receives the
 * CoinWidgetDialog.
 */
package app.ads3

import ad.listener.EventTracker
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.util2.StringDecoder

class WidgetPromptDialogListener(
    private val dialog: EmpowerDialogFragment,
    private val coinDialog: CoinWidgetDialog
) : EmpowerDialogFragment.EmpowerListener {
    override fun onConfirm() {
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        val activity = dialog.requireActivity()
        // The host activity must be a BaseDialogActivity, or this cast throws.
        WxLoginHelper.sendAuthRequest(activity as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
        val confirmDialog = AdPopupFragment().newInstance(1)
        confirmDialog.setOnActionListener(ConfirmDialogListener(confirmDialog, coinDialog))
        val manager = dialog.requireActivity().supportFragmentManager
        confirmDialog.show(manager, StringDecoder.decode("", ""))
    }
}
