/*
 * Reacts to the buttons of a dialog for the host activity: confirm and skip each show a toast,
 * launch an activity through VendorHelper and mark a payment as in progress in WalletManager,
 * while dismiss and retry do nothing.
 */
package app.ads3

import ads.DialogCallbacks
import app.device.ToastUtils
import app.launch.VendorHelper
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class AdLoadListener(private val host: AdHostActivity) : DialogCallbacks {
    override fun onDismiss2() {
    }

    override fun onConfirm() {
        ToastHelper.show("", "", ToastUtils)
        VendorHelper.instance.launchActivity(host, StringDecoder.decode("", ""))
        WalletManager.instance.markPaymentInProgress()
    }

    override fun onSkip() {
        ToastHelper.show("", "", ToastUtils)
        VendorHelper.instance.launchActivity(host, StringDecoder.decode("", ""))
        WalletManager.instance.markPaymentInProgress()
    }

    override fun onRetry() {
    }
}
