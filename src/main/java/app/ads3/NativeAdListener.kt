/*
 * Handles the result of a native ad load for a CoinWidgetDialog. A loaded ad is shown in the
 * dialog's ad container with a WidgetWithdrawAdListener. A timeout logs, cancels the dialog and
 * shows a toast.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class NativeAdListener(val dialog: CoinWidgetDialog) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.instance.logDebug(StringDecoder.decode("", ""))
        adFlyweight.show2(dialog.requireActivity(), CoinWidgetDialog.bindingOf(dialog).adContainer, WidgetWithdrawAdListener(dialog))
    }

    override fun onAdTimeout() {
        AdAnalytics.instance.logDebug(StringDecoder.decode("", ""))
        // The dialog is cancelled here because no ad will be shown after a timeout.
        dialog.notifyDialogCancel()
        ToastHelper.show("", "", ToastUtils)
    }
}
