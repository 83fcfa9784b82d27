package app.splash

import ad.core.FlyweightAd2
import ad.core.NoOpAdListener
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ad.EmulatorCheck
import app.ads.AdSettings
import app.error.codes.BaseError
import app.fragment2.MainActivity
import app.integrity.check.ChannelInfo
import app.integrity.check.DeviceInfoHolder
import app.launch.AppLaunchController
import app.launch.LaunchGate
import app.launch.ProgressCallback
import app.launch.ProgressController
import app.launch.ProgressSimulator
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The launcher's base: asks LaunchGate for the consent step (the dialogs' answers reach it through
 * AppLaunchController), lets the splash flow go on once the launch may continue, and after the splash ad
 * ([scheduleAdFlow]) loads the extra launch ad, answering through SplashViewModel.loadingState.
 */
abstract class BaseActivity : AppCompatActivity(), ProgressCallback {

    abstract val viewBinding: ViewBinding

    abstract fun initView()

    open fun handleCreateSafe(savedInstanceState: Bundle?) {}

    open fun getScreenName(): String = javaClass.simpleName

    val screenEventName: String get() = getScreenName()

    val screenConfig: SplashViewModel by viewModels()

    private val launchController: AppLaunchController by viewModels()

    /** Where the launch leads after the home screen (a shortcut's target), from the starting intent. */
    @get:JvmName("targetUrlValue")
    val targetUrl: String? by lazy { intent.getStringExtra(StringDecoder.decode("", "")) }

    fun getTargetUrl(): String? = targetUrl

    var currentAd: FlyweightAd2? = null
    val interstitialLoaded = MutableStateFlow<Boolean?>(null)
    /** Set when the shown ad closed: the flow goes on now, or when the launcher is back in front. */
    var interstitialDismissed = false
        set(value) {
            field = value
            if (value && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) scheduleAdFlow()
        }
    var splashAd: FlyweightAd2? = null
    private var bannerReady = false
    private var adFlowScheduled = false
    private val launchAllowed = MutableStateFlow(false)

    val adController: ProgressController by lazy { ProgressSimulator(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        LaunchGate.start()
        lifecycleScope.launch { launchController.stateFlow.collect { LaunchGate.onAnswer(it) } }
        handleCreateSafe(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // An ad closed before it rewarded, while the launcher was behind it
        if (interstitialDismissed) scheduleAdFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        adController.onDestroy()
    }

    override fun onProgress(progress: Int, repeatTimes: Int) {}

    fun setBannerReady(ready: Boolean) {
        bannerReady = ready
    }

    /** The ads of the launch show on a channel install, on a real device, with ads on. */
    fun adsAllowed(): Boolean = ChannelInfo.isEnabled() && !EmulatorCheck.isEmulator() && !AdSettings.isDisabled()

    /** After the consent: the device's identifiers may be read. */
    fun initCommon() {
        DeviceInfoHolder.getInstance().load()
    }

    fun initReport() {
        EventTracker.instance.reportLaunch(screenEventName)
    }

    fun initReturningUser() {
        EventTracker.instance.reportEnter(screenEventName)
    }

    fun initAds() {
        if (adsAllowed()) {
            AdManager.getInstance().preload(SPLASH_SLOT)
            AdManager.getInstance().preload(EXTRA_SLOT)
        }
    }

    fun continueLaunch() {
        launchAllowed.value = true
    }

    fun continueFirstLaunch() {
        launchAllowed.value = true
    }

    /** Waits until the consent step lets the launch go on. */
    suspend fun awaitLaunch() {
        launchAllowed.first { it }
    }

    /** After the splash ad (once): the extra launch ad if one is ready, else straight on. */
    open fun scheduleAdFlow() {
        if (adFlowScheduled) return
        adFlowScheduled = true
        if (!adsAllowed() || !AdManager.getInstance().isReady(EXTRA_SLOT)) {
            screenConfig.loadingState.tryEmit(false)
            return
        }
        AdManager.getInstance().loadAd(EXTRA_SLOT, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                splashAd = adFlyweight
                screenConfig.loadingState.tryEmit(true)
            }

            override fun onAdTimeout() {
                screenConfig.loadingState.tryEmit(false)
            }
        }, scope = lifecycleScope)
    }

    /** Shows this ad in [container]; [onDone] when it closes or fails. */
    fun FlyweightAd2.show(activity: Activity, container: ViewGroup, onDone: () -> Unit) {
        show2(activity, container, object : NoOpAdListener() {
            override fun onAdClosed() = onDone()
            override fun onAdFailed(adError: BaseError) = onDone()
        })
    }

    fun openMain() {
        startActivity(Intent(this, MainActivity::class.java).putExtra(StringDecoder.decode("", ""), targetUrl))
    }

    fun finishSplash() {
        finish()
    }

    companion object {
        const val SPLASH_SLOT = 1012
        const val EXTRA_SLOT = 1020
    }
}
