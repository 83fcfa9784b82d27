/*
 * Handles the EmpowerDialogFragment: confirm reports an event and sends an auth request through
 * WxLoginHelper, while cancel dismisses it and opens an AdPopupFragment whose buttons go to
 * PromptConfirmListener.
 */
package app.ads3

import ad.listener.EventTracker
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.util2.StringDecoder

class PromptDialogListener(private val dialog: EmpowerDialogFragment, private val host: AdHostActivity) : EmpowerDialogFragment.EmpowerListener {
    override fun onConfirm() {
        EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
        // The cast requires the dialog's activity to be a BaseDialogActivity, or it throws.
        WxLoginHelper.instance.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
        val popup = AdPopupFragment().newInstance(1)
        popup.setOnActionListener(PromptConfirmListener(popup, host))
        popup.show(host.supportFragmentManager, StringDecoder.decode("", ""))
    }
}
