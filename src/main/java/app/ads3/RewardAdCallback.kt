/*
 * Receives events from the ad that AdViewListener shows; only failure and reward act, and failure
 * just shows a toast.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ads.event.AdEvent
import app.animation2.AdRequestHelper
import app.device.ToastUtils
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder

class RewardAdCallback(private val host: AdHostActivity) : AdEventListener {
    override fun onAdLoaded() {
    }

    override fun onAdClosed() {
    }

    override fun onAdFailed(adError: BaseError) {
        ToastHelper.show("", "", ToastUtils)
    }

    /**
     * On reward, the arguments are checked, the binding dialog is closed and a hint is shown, then
     * a task starts with an AdEvent carrying the ad's ids, price and activity time.
     */
    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        host.dismissBindingDialog()
        host.showHint(StringDecoder.decode("", ""))
        CompositeTaskManager.startTask(StringDecoder.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
        val caller = WalletPlaceholder()
        // A further request is made with a new WalletPlaceholder and the EventBus from
        // ServiceLocator.
        AdRequestHelper.requestAd("", "", WalletPlaceholder::class.java.name, ServiceLocator.instance.get(EventBus::class.java), WalletPlaceholder::class.java.name, caller, 0L)
    }
}
