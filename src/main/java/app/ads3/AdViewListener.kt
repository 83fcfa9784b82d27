/*
 * Handles the result of an ad load: on success it closes the binding dialog and shows the ad in
 * adContainer with a RewardAdCallback, and on timeout it toasts and closes the dialog.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper

class AdViewListener(private val host: AdHostActivity) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        host.dismissBindingDialog()
        adFlyweight.show2(host, host.binding.adContainer, RewardAdCallback(host))
    }

    override fun onAdTimeout() {
        ToastHelper.show("", "", ToastUtils)
        host.dismissBindingDialog()
    }
}
