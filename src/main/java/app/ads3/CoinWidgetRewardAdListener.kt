/*
 * Reacts to a reward ad shown on CoinWidgetActivity. A failure shows a toast; closing and loading
 * do nothing. A reward checks the ad's arguments, closes the activity's dialog, shows a hint,
 * starts a task carrying the ad's data, then posts a WalletPlaceholder on the event bus through
 * AdRequestHelper.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.animation2.AdRequestHelper
import app.device.ToastUtils
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import ads.event.AdEvent

class CoinWidgetRewardAdListener(private val activity: CoinWidgetActivity)
        : AdEventListener {
    override fun onAdClosed() {}

    override fun onAdLoaded() {}

    override fun onAdFailed(adError: BaseError) {
        ToastHelper.showToast("", "", ToastUtils)
    }

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        // Only uuid, adId and requestId go to the check; slotId, platformId, price and time go
        // straight into the AdEvent.
        AdArgChecker.checkArgs(
            "", "", uuid,
            "", "",
            adId, "",
            "", requestId
        )
        activity.dismissBindingDialog()
        activity.showHint(StringDecoder.decode("", ""))

        // The AdEvent carries the fields that EventLogger.paramsOf files with a task's start.
        CompositeTaskManager.startTask(
            StringDecoder.decode("", ""),
            AdEvent(
                uuid, slotId,
                platformId,
                adId, price,
                adActivityTime
            )
        )

        val wallet = WalletPlaceholder()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        val name = WalletPlaceholder::class.java.name
        // WalletPlaceholder's class name is passed twice, as AppEventReceiver keys its flags by
        // class name, with 0L as the last argument.
        AdRequestHelper.requestAd(
            "",
            "",
            name,
            eventBus,
            name,
            wallet,
            0L,
        )
    }
}
