package app.ads2

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.ads3.WalletManager
import app.base.AppForegroundTracker
import app.device.AppContext
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import com.app.mobile.ui.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 广告加载完成后，在当前前台 Activity 的容器中展示广告。
 */
class AdShowCallback(private val fragment: RewardDialogFragment) : AdLoadCallback {

    override fun showAdInLayout(adFlyweight: FlyweightAd2) {
        AdAnalytics.reportShow(StringDecoder.decode("", ""))
        val currentActivity = AppForegroundTracker.instance.currentActivity
        if (currentActivity != null) {
            adFlyweight.show2(currentActivity, fragment.bindingOf().container, AdEventLogger())
        }
    }

    override fun onAdTimeout() {
    }


}

/**
 * 仅记录广告事件的监听器。
 */
class AdEventLogger : AdEventListener {

    override fun onAdClosed() {
        AdAnalytics.reportEvent(StringDecoder.decode("", ""))
    }

    override fun onAdFailed(adError: BaseError) {
    }

    override fun onAdLoaded() {
        AdAnalytics.reportEvent(StringDecoder.decode("", ""))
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
        AdAnalytics.reportReward(StringDecoder.decode("", ""))

        AdManager.getInstance().trackEvent(1020)
    }
}

/**
 * 激励视频广告的监听器：关闭等待弹窗，并保存奖励信息。
 */
class AdDismissCallback(private val fragment: RewardDialogFragment, private val activity: Activity) :
    AdEventListener {

    override fun onAdClosed() {
        AdAnalytics.reportClose(StringDecoder.decode("", ""))
    }

    override fun onAdFailed(adError: BaseError) {
        val dialog = fragment.dialogOf()
        dialog.dismissAllowingStateLoss()
        ToastHelper.showError("", "", AppContext)
        fragment.bindingOf().button.isClickable = true
    }

    override fun onAdLoaded() {
        val dialog = fragment.dialogOf()
        dialog.dismissAllowingStateLoss()
        fragment.markLaunched()

        AdAnalytics.reportEvent(StringDecoder.decode("", ""))

        fragment.lifecycleScope.launch {
            AdManager.getInstance().trackEvent(
                1040,
                activity.resources.getDimension(R.dimen.ad_dimension)
                    .toInt()
            )

            AdManager.getInstance().trackEvent(1020)

            // 等待 5 秒后，若条件不满足则再请求一次广告
            delay(5000)
            if (AdSettings.isEnabled()) return@launch

            AdAnalytics.reportFallback(StringDecoder.decode("", ""))

            AdManager.getInstance().trackEventWithCallback(
                1022,
                callback = AdShowCallback(fragment),
                scope = fragment.lifecycleScope
            )
        }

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
        AdAnalytics.reportReward(StringDecoder.decode("", ""))

        FirstTaskStore.config = AdEvent(
            uuid,
            slotId,
            platformId,
            adId,
            price,
            adActivityTime
        )
    }
}

/**
 * 完成任务并记录本次同步的服务器时间。
 */
class AdStartLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CompositeTaskManager.finishTask(true)
        WalletManager.setLastSyncTime(ServerClock.getServerTimeMillis())
    }
}
