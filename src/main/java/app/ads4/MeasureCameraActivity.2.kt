package app.ads4

import androidx.lifecycle.lifecycleScope
import ad.core.AdArgChecker
import adcore.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ads.AdSettings
import app.base.AppForegroundTracker
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MeasureCameraActivity {

    /**
     * 广告加载回调：加载成功后在当前前台 Activity 中展示
     */
    private inner class AdShowListener(
        private val imgTarget: String,
        private val originUuid: Int
    ) : AdLoadCallback {
        override fun onAdTimeout() {
            EventTracker.instance.reportLoad(screenName + StringDecoder.decode("", ""))
        }

        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            EventTracker.instance.reportLoad(screenName + StringDecoder.decode("", ""))
            val activity = AppForegroundTracker.getTrackerLazy().currentActivity
            if (activity != null) {
                adFlyweight.show2(activity, viewBinding.adContainer, RewardAdListener(imgTarget, originUuid))
            }
        }
    }

    private inner class RewardAdListener(
        private val imgTarget: String,
        private val originUuid: Int
    ) : AdEventListener {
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
            EventTracker.instance.reportRefresh(screenName + StringDecoder.decode("", ""))
            AdManager.AdPlacement.getDefault().loadAd(2000)
            measurePhoto(imgTarget, originUuid)
        }

        override fun onAdClosed() {
            EventTracker.instance.reportPause(screenName + StringDecoder.decode("", ""))
        }

        override fun onAdShown() {
            EventTracker.instance.reportFinish(screenName + StringDecoder.decode("", ""))
            val activity = AppForegroundTracker.getTrackerLazy().currentActivity
            if (activity != null) {
                showToast(activity,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            }
            // 预加载 1020 广告位，5 秒后若未开启免广告则展示
            lifecycleScope.launch {
                AdManager.AdPlacement.getDefault().loadAd(1020)
                delay(5000)
                if (!AdSettings.isAdFree()) {
                    EventTracker.instance.reportStart(screenName + StringDecoder.decode("", ""))
                    AdManager.AdPlacement.getDefault().showAd(
                        1020,
                        listener = AdShowListener(imgTarget, originUuid),
                        scope = lifecycleScope
                    )
                }
            }
        }

        override fun onAdFailed(adError: BaseError) {
            ToastHelper.show(
                "",
                "",
                ToastUtils
            )
        }
    }
}
