/*
 * Handles dialog callbacks for CoinActivity. Confirm and skip each launch an activity through
 * VendorHelper with a decoded argument and then show a toast. Retry and onDismiss2 do nothing.
 */
package app.ads3

import ads.DialogCallbacks
import app.device.ToastUtils
import app.launch.VendorHelper
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class CallbackHandler(private val activity: CoinActivity) : DialogCallbacks {
    override fun onConfirm() {
        VendorHelper.launchActivity(activity, StringDecoder.decode("", ""))
        ToastHelper.show(
            "", "",
            ToastUtils
        )
    }

    override fun onSkip() {
        VendorHelper.launchActivity(activity, StringDecoder.decode("", ""))
        ToastHelper.show(
            "", "",
            ToastUtils
        )
    }

    override fun onRetry() {
    }

    override fun onDismiss2() {
    }
}
