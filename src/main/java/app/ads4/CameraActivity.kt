package app.ads4

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ads2.FirstTaskStore
import app.ads2.FlagStore
import app.animation2.HintDialogFragment2
import app.base.AppForegroundTracker
import app.dialog.LoadingDialogFragment2
import app.error.codes.BaseError
import app.util2.StringDecoder
import android.os.Bundle
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope

class CameraActivity {
    // Both coroutine bodies run the same ad loading routine.
    private val loadAdTask: suspend CoroutineScope.() -> Unit = {
        loadAdCoroutine()
    }

    private val retryAdTask: suspend CoroutineScope.() -> Unit = {
        loadAdCoroutine()
    }

    private val adConfigProvider = {
        HintDialogFragment2.create(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    object SingleThreadExecutorFactory : () -> ExecutorService {
        override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
    }

    class StatusTextSetter(private val camera: CameraActivity) : (String) -> Unit {
        override fun invoke(text: String) {
            camera.viewBinding.statusText.text = text
        }
    }

    object FragmentFactory : () -> LoadingDialogFragment2 {
        override fun invoke(): LoadingDialogFragment2 = LoadingDialogFragment2().apply {
            arguments = Bundle().apply { putString(StringDecoder.decode("", ""), StringDecoder.decode("", "")) }
        }
    }

    class BannerAdListener(private val camera: CameraActivity) : AdLoadCallback {

        override fun onAdLoaded(flyweight: FlyweightAd2) {
            AdAnalytics.reportStart(camera.screenName + StringDecoder.decode("", ""))
            AppForegroundTracker.instance.currentActivity?.let { activity ->
                flyweight.show2(activity, camera.viewBinding.root, object : AdEventListener {
                    override fun onAdLoaded() {
                        FlagStore.setStyle(2)
                        FirstTaskStore.flagEnabled = true
                        AdAnalytics.reportStart(camera.screenName + StringDecoder.decode("", ""))
                        AppForegroundTracker.instance.currentActivity?.let { activity ->
                            MessageDialogHelper.showDialog(
                                activity,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                        AdManager.instance.loadAndShow(1020)
                    }

                    override fun onAdFailed(error: BaseError) {
                        AdAnalytics.reportStart(camera.screenName + StringDecoder.decode("", ""))
                    }

                    override fun onAdClosed() {
                        AdAnalytics.reportStart(camera.screenName + StringDecoder.decode("", ""))
                    }

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        FirstTaskStore.flagEnabled = false
                        AdAnalytics.reportStart(camera.screenName + StringDecoder.decode("", ""))
                    }
                })
            }
        }

        override fun onAdTimeout() {
            AdAnalytics.reportStart(camera.screenName + StringDecoder.decode("", ""))
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}
