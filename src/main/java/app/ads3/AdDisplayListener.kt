/*
 * Handles an ad load result for its host: each outcome logs an event, then a timeout closes the
 * progress dialog and shows a toast, while success shows the ad.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import app.device.AppContext
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class AdDisplayListener(
    private val host: AdHostActivity,
) : AdLoadCallback {
    override fun onAdTimeout() {
        EventTracker.track(
            StringDecoder.decode("", ""),
        )
        host.dismissProgressDialog()
        ToastHelper.show("", "", AppContext)
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        EventTracker.track(
            StringDecoder.decode("", ""),
        )
        val layout = host.binding.adContainer
        // Shows the ad inside the host's ad container, passing a listener built from this same
        // host.
        adFlyweight.show2(host, layout, AdHostActivity.AdLoadListener(host))
    }
}
