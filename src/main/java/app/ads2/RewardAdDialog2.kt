package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdFlyweightShowLambda(
    private val adFlyweight: FlyweightAd2,
    private val dialog: RewardAdDialog2,
) {
    suspend operator fun invoke() {
        delay(1000)
        adFlyweight.show2(
            dialog.requireActivity(),
            dialog.peekBinding().container,
            AdCallbacks(dialog)
        )
    }

    class AdCallbacks(
        private val dialog: RewardAdDialog2,
    ) : AdEventListener {
        override fun onAdFailed(adError: BaseError) {
            dialog.peekAdLoadingDialog().dismissAllowingStateLoss()
            ToastHelper.showToast("", "", ToastUtils)
            dialog.peekBinding().rewardButton.isClickable = true
        }

        override fun onAdLoaded() {
            dialog.peekAdLoadingDialog().dismissAllowingStateLoss()
            dialog.markLaunched()

            AdAnalytics.reportLoaded(dialog.screenName + StringDecoder.decode("", ""))
            dialog.lifecycleScope.launch {
                delay(5 * 1000L)
                if (!AdSettings.isAdFree()) {
                    AdAnalytics.reportStart(dialog.screenName + StringDecoder.decode("", ""))
                    AdManager.getInstance().loadAd(
                        1024,
                        callbacks = DelayedAdCheckCallbacks(dialog),
                        scope = dialog.lifecycleScope
                    )
                }
            }
        }

        override fun onAdClosed() {
            AdAnalytics.reportClose(dialog.screenName + StringDecoder.decode("", ""))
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
            AdArgChecker.checkArgs(
                "", "", uuid, "", "",
                adId, "",
                "", requestId
            )
            AdAnalytics.reportReward(dialog.screenName + StringDecoder.decode("", ""))
            FirstTaskStore.config = AdEvent(
                uuid, slotId, platformId,
                adId, price, adActivityTime
            )
            AdManager.getInstance().recordAd(1020)
        }
    }
}
