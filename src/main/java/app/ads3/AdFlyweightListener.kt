/*
 * Handles the outcome of a flyweight ad load. On success it closes the binding dialog and shows
 * the ad in the activity's ad container, with AdEventCallbacks receiving its events. On timeout it
 * shows a toast and closes the dialog.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper

class AdFlyweightListener(private val activity: CoinActivity) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        activity.dismissBindingDialog()
        val adContainer = activity.binding.adContainer
        adFlyweight.show2(activity, adContainer, AdEventCallbacks(activity))
    }

    override fun onAdTimeout() {
        ToastHelper.show(
            "", "",
            ToastUtils
        )
        activity.dismissBindingDialog()
    }
}
