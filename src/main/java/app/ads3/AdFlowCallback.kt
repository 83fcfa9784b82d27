/*
 * Handles the result of an ad load for a CoinWidgetDialog. When the ad loads, it dismisses the
 * widget's dialog and shows the ad in the widget's ad container. When the load times out, it shows
 * a toast and dismisses the dialog. A reward shows text, starts a task carrying the reward data
 * and sends a further ad request.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ads.event.AdEvent
import app.animation2.AdRequestHelper
import app.device.ToastUtils
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder

class AdFlowCallback(private val widget: CoinWidgetDialog): AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        // The dialog is dismissed before show2 is called, so both a successful load and a timeout
        // end with the dialog dismissed.
        widget.notifyDialogDismiss()
        adFlyweight.show2(
            widget.requireActivity(),
            CoinWidgetDialog.bindingOf(widget).adContainer,
            object : AdEventListener {
                override fun onAdClosed() {

                }

                override fun onAdLoaded() {

                }

                override fun onAdFailed(adError: BaseError) {
                    ToastHelper.show("", "", ToastUtils)
                }

                // The reward identifiers are checked first. The same values are then packed into
                // an AdEvent for the task that gets started.
                override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

                    widget.notifyDialogDismiss()

                    widget.showWithText(StringDecoder.decode("", ""))

                    CompositeTaskManager.startTask(
                        StringDecoder.decode("", ""),
                        AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                    )

                    // The WalletPlaceholder class name is passed twice, along with a new
                    // WalletPlaceholder and the EventBus taken from ServiceLocator.
                    AdRequestHelper.requestAd(
                        "", "", WalletPlaceholder::class.java.name,
                        ServiceLocator.get(EventBus::class.java),
                        WalletPlaceholder::class.java.name,
                        WalletPlaceholder(),
                        0L
                    )
                }
            })
    }

    /**
     * No ad is shown on timeout; only the toast and the dismissal from onAdLoaded's first step
     * happen.
     */
    override fun onAdTimeout() {
        ToastHelper.show("", "", ToastUtils)
        widget.notifyDialogDismiss()
    }
}
