/*
 * Handles the ad load result for CoinActivity: a loaded ad is reported and shown in the
 * adContainer with an AdRequestCallback that carries the reward flow on.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class AdShowCallback(val activity: CoinActivity) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        EventTracker.reportLoad(StringDecoder.decode("", ""))
        adFlyweight.show2(activity, activity.binding.adContainer, AdRequestCallback(activity))
    }

    /**
     * A timeout ends the flow: it reports, closes the dialog and toasts.
     */
    override fun onAdTimeout() {
        EventTracker.reportLoad(StringDecoder.decode("", ""))
        activity.dismissProgressDialog()
        ToastHelper.show("", "", ToastUtils)
    }
}
