/*
 * Handles the result of an ad request made from the coin home fragment. On load it dismisses the
 * fragment's dialog and shows the ad in the fragment's ad container. On timeout it shows a toast
 * and dismisses the dialog. A reward from the shown ad dismisses the dialog, shows a text, starts
 * a task with the reward data and sends a further ad request.
 */
package app.ads3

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

/**
 * 广告请求回调：展示广告 / 超时。
 */
class BannerAdListener(private val fragment: CoinHomeFragment) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        fragment.notifyDialogDismiss()
        // show2 takes the host activity; requireActivity throws IllegalStateException if the
        // fragment is no longer attached.
        adFlyweight.show2(fragment.requireActivity(), fragment.binding.adContainer, object : AdEventListener {
            // Load and close events from the shown ad are ignored; only failure and reward act.
            override fun onAdLoaded() {}
            override fun onAdClosed() {}
            override fun onAdFailed(adError: BaseError) {
                ToastUtils.showCustomToast("", "", ToastHelper)
            }

            override fun onAdRewarded(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                fragment.notifyDialogDismiss()
                fragment.showWithText(StringDecoder.decode("", ""))
                // The AdEvent carries every reward field except requestId, which is not passed on.
                CompositeTaskManager.startTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                // The new request passes the WalletPlaceholder class name twice, the EventBus from
                // ServiceLocator, a fresh WalletPlaceholder and 0L.
                AdRequestHelper.requestAd(
                    "", "", WalletPlaceholder::class.java.name,
                    ServiceLocator.get(EventBus::class.java),
                    WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L
                )
            }
        })
    }

    override fun onAdTimeout() {
        // On timeout the dialog is also dismissed, so both the loaded and timeout paths close it.
        ToastUtils.showCustomToast("", "", ToastHelper)
        fragment.notifyDialogDismiss()
    }
}
