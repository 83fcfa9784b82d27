package app.splash

import ad.core.AdArgChecker
import ad.core.AdCloseable
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.animation2.HintDialogFragment
import app.device.hideView
import app.error.codes.BaseError
import app.log.EventLogger
import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private class AdLoadListener(
        private val activity: SplashActivity,
        private val onReady: () -> Unit
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            EventLogger.reportLoad(activity.screenEventName + StringDecoder.decode("", ""))
            activity.currentAd = adFlyweight
            activity.interstitialLoaded.value = true
            onReady()
        }

        override fun onAdTimeout() {
            EventLogger.reportLoad(activity.screenEventName + StringDecoder.decode("", ""))
            activity.interstitialLoaded.value = false
            onReady()
        }
    }

    private class AdEventListener(
        private val activity: SplashActivity
    ) : ad.core.AdEventListener {
        override fun onAdClosed() {
            EventLogger.reportClose(activity.screenEventName + StringDecoder.decode("", ""))
            activity.interstitialDismissed = true
        }

        override fun onAdLoaded() {
            activity.viewBinding.adContainer.hideView()
            activity.viewBinding.loadingIndicator.hideView()
            EventLogger.reportLoaded(activity.screenEventName + StringDecoder.decode("", ""))
            if (activity.currentAd is AdCloseable) {
                // Closeable ads are closed automatically after five seconds
                activity.lifecycleScope.launch {
                    delay(5000L)
                    (activity.currentAd as AdCloseable?)?.close()
                }
            }
        }

        override fun onAdFailed(adError: BaseError) {
            activity.viewBinding.loadingIndicator.hideView()
            activity.scheduleAdFlow()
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
            activity.viewBinding.rewardView.hideView()
            EventLogger.reportReward(activity.screenEventName + StringDecoder.decode("", ""))
            activity.scheduleAdFlow()
        }
    }

    private object AdConfigProvider : () -> HintDialogFragment {
        override fun invoke(): HintDialogFragment {
            return HintDialogFragment.newInstance(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    private suspend fun collectAdLifecycle(adFlyweight: FlyweightAd2) {
        val state = if (getAppChannel() == StringDecoder.decode("", "")) Lifecycle.State.CREATED else Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(state) {
            ViewCompat.animate(viewBinding.adContainer).alpha(1.0f).setDuration(400L).start()
            adController.start()
            adFlyweight.show2(this@SplashActivity, viewBinding.adContainer, this@SplashActivity)
        }
    }
}
