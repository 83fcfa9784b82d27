/*
 * Handles the second popup: confirm sends an auth request through WxLoginHelper, cancel resets the
 * host's cancel state, and both then dismiss the popup.
 */
package app.ads3

import app.auth.WxLoginHelper
import app.base.BaseDialogActivity

class PromptConfirmListener(private val popup: AdPopupFragment, private val host: AdHostActivity) : AdPopupFragment.AdActionListener {
    override fun onConfirm() {
        WxLoginHelper.instance.sendAuthRequest(popup.requireActivity() as BaseDialogActivity)
        popup.dismissAllowingStateLoss()
    }

    override fun cancel() {
        host.updateCancelState(false)
        popup.dismissAllowingStateLoss()
    }
}
