/*
 * Handles skip and confirm from a dialog tied to a CoinWidgetDialog: each logs an event, launches
 * an activity from the dialog's host activity with a decoded target, and marks a payment in
 * progress, while dismiss and retry do nothing.
 */
package app.ads3

import ads.DialogCallbacks
import app.device.ToastUtils
import app.launch.VendorHelper
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class ActionListener(
    private val dialog: CoinWidgetDialog
) : DialogCallbacks {
    override fun onSkip() {
        ToastHelper.logEvent("", "", ToastUtils)
        val activity = dialog.requireActivity()
        VendorHelper.launchActivity(activity, StringDecoder.decode("", ""))
        // Set only after the launch call has been made, in both onSkip and onConfirm.
        WalletManager.markPaymentInProgress()
    }

    override fun onConfirm() {
        ToastHelper.logEvent("", "", ToastUtils)
        val activity = dialog.requireActivity()
        VendorHelper.launchActivity(activity, StringDecoder.decode("", ""))
        WalletManager.markPaymentInProgress()
    }

    override fun onDismiss2() {}

    override fun onRetry() {}
}
