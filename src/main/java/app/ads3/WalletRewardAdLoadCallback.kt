/*
 * Shows a loaded reward ad in the root of RewardDialogFragment2's binding. On reward, it dismisses
 * the dialog and shows it with a decoded text. It also starts a CompositeTaskManager task with an
 * AdEvent built from the reward, and hands a new WalletPlaceholder to AdRequestHelper with the
 * app's EventBus. A failure to show only shows a toast, while a load timeout shows a toast and
 * also dismisses the dialog.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ads.event.AdEvent
import ad.loader.AdLoadCallback
import app.animation2.AdRequestHelper
import app.device.ToastUtils
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder

class WalletRewardAdLoadCallback(private val dialog: RewardDialogFragment2) : AdLoadCallback {
    /**
     * 广告已准备好，展示广告
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        dialog.notifyDialogDismiss()
        // dialog.activity is null when the fragment isn't attached, and requireActivity would then
        // throw. In that case the method returns before the ad is shown, after the dialog has
        // already been dismissed.
        val activity = if (dialog.activity != null) {
            dialog.requireActivity()
        } else {
            null
        } ?: return
        // 展示广告
        adFlyweight.show2(
            activity,
            RewardDialogFragment2.fetchBinding(dialog).root,
            object : AdEventListener {
                override fun onAdLoaded() {
                }

                override fun onAdFailed(adError: BaseError) {
                    ToastHelper.show("", "", ToastUtils)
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
                    AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                    dialog.notifyDialogDismiss()
                    dialog.showWithText(StringDecoder.decode("", ""))
                    // AdEvent takes uuid, slotId, platformId, adId, price and adActivityTime from
                    // the reward. requestId reaches only the argument check.
                    CompositeTaskManager.startTask(
                        StringDecoder.decode("", ""), AdEvent(
                            uuid, slotId, platformId, adId, price, adActivityTime
                        )
                    )
                    AdRequestHelper.requestAd(
                        "",
                        "",
                        WalletPlaceholder::class.java.name,
                        ServiceLocator.get(EventBus::class.java),
                        WalletPlaceholder::class.java.name,
                        WalletPlaceholder(),
                        0L
                    )
                }

                override fun onAdClosed() {
                }
            },
        )
    }

    override fun onAdTimeout() {
        ToastHelper.show("", "", ToastUtils)
        dialog.notifyDialogDismiss()
    }
}
