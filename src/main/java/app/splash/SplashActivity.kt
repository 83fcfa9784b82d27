/*
 * Drives the launch screen by reacting to LaunchGate states: it shows the agreement or policy
 * dialog, runs initialization for new or returning users, or finishes. A second collector waits
 * for AppInitializer to report readiness and then starts the splash ad flow. The ad is loaded
 * through AdManager, and AdLoadListener stores the result on the activity. collectAdLifecycle then
 * shows the ad, and AdEventListener hands control on to scheduleAdFlow. A separate loading flow
 * from the view model decides whether an extra ad plays before navigateNext, which sends a task
 * stack of MainActivity and an optional shortcut target, then finishes.
 */
package app.splash

import ad.core.AdArgChecker
import ad.core.AdCloseable
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import adtrack.AdEventTracker
import app.action.ActionListener
import app.animation2.HintDialogFragment
import app.base.AppForegroundTracker
import app.base.ResourceStringProvider as ResourceHelper
import app.channel.source.ChannelManager
import app.device.hideView
import app.device.showView
import app.dispatch.ActionDispatcher
import app.error.codes.BaseError
import app.fragment2.AgreementDialog
import app.fragment2.MainActivity
import app.fragment2.PolicyDialogFragment
import app.integrity.check.ChannelInfo
import app.launch.LaunchGate
import app.launch.LaunchState
import ad.listener.EventTracker as EventLogger
import app.log.Logger
import app.prefs.AppPreferences
import app.shortcuts.ShortcutHelper
import app.ui.binding2.LauncherBinding
import app.util2.AppInitializer
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getAppChannel
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

open class SplashActivity : BaseActivity() {

    /**
     * Both dialogs are built on first use, and the same instance is shown again if its launch
     * state is emitted again.
     */
    private val agreementDialog by lazy { AgreementDialog() }

    private val policyDialog by lazy { PolicyDialogFragment() }

    private val showFlag by lazy { MutableStateFlow<Boolean?>(null) }

    override fun initView() {
        // Back presses are swallowed while the splash screen is shown.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        // Runs in lifecycleScope, so each state is handled on the main thread and collection stops
        // when the activity is destroyed.
        lifecycleScope.launch {
            LaunchGate.state.collect { state ->
                when (state) {
                    LaunchState.ShowAgreement -> {
                        agreementDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                    }

                    // Returning user: initialization runs without LaunchGate.onAccepted, and the
                    // launch goes on through continueLaunch instead of the first-launch path.
                    LaunchState.AlreadyAgreed -> {
                        initCommon()
                        initReport()
                        initReturningUser()
                        initAds()
                        continueLaunch()
                    }

                    // Crash reporting is set up before any other initialization, and acceptance is
                    // recorded with LaunchGate.onAccepted before reporting and ads are
                    // initialized.
                    LaunchState.Agreed -> {
                        val channel = ChannelManager.getChannel()
                        // Crash reporting is only enabled for this channel.
                        if (StringDecoder.decode("", "") == channel) {
                            val strategy = CrashReport.UserStrategy(application)
                            strategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                            strategy.setAppChannel(channel)
                            strategy.setAppVersion(StringDecoder.decode("", ""))
                            strategy.setAppPackageName(StringDecoder.decode("", ""))
                            CrashReport.setIsDevelopmentDevice(application, false)
                            CrashReport.initCrashReport(
                                application,
                                ResourceHelper.getString(R.string.bugly_app_id),
                                false,
                                strategy
                            )
                        }
                        initCommon()
                        LaunchGate.onAccepted()
                        initReport()
                        initAds()
                        // The delay suspends the collector itself, so later LaunchGate states are
                        // not handled until the pause ends and the listener is registered.
                        delay(1000L)
                        // Both retry and dismiss lead to proceedToMain, so either outcome of the
                        // dispatched action leaves the splash screen.
                        ActionDispatcher.setListener(object : ActionListener {
                            override fun onRetry() {
                                proceedToMain()
                            }

                            override fun onDismiss() {
                                proceedToMain()
                            }
                        })
                        continueFirstLaunch()
                    }

                    LaunchState.ShowPolicy -> {
                        policyDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                    }

                    // Exit closes the splash screen without opening any other screen.
                    LaunchState.Exit -> {
                        finish()
                    }

                    else -> {}
                }
            }
        }

        // This runs independently of the LaunchGate collector, and startSplashFlow is started
        // again for each true value collected.
        lifecycleScope.launch {
            AppInitializer.stateFlow.collect { isReady ->
                if (isReady) {
                    // A missing preference counts as a first open, because the default is true.
                    screenConfig.isFirstOpen =
                        AppPreferences.instance.getBoolean(StringDecoder.decode("", ""), true)
                    startSplashFlow()
                }
            }
        }
    }

    /**
     * The main screen is opened before the splash screen is finished.
     */
    private fun proceedToMain() {
        openMain()
        finishSplash()
    }

    /** Once the launch may go on: the splash ad where ads show, then [scheduleAdFlow]. */
    private fun startSplashFlow() {
        lifecycleScope.launch {
            // Waits in awaitLaunch first. When ads are not allowed, no load is attempted and
            // scheduleAdFlow takes over at once.
            awaitLaunch()
            if (!adsAllowed()) {
                scheduleAdFlow()
                return@launch
            }
            // The callback runs after both a load and a timeout. It shows the ad only when the
            // loaded flag is true and an ad is stored; otherwise the launch falls back to
            // scheduleAdFlow.
            AdManager.getInstance().loadAd(SPLASH_SLOT, callback = AdLoadListener(this@SplashActivity) {
                val ad = currentAd
                if (interstitialLoaded.value == true && ad != null) {
                    // Launched separately because repeatOnLifecycle suspends until the activity is
                    // destroyed.
                    lifecycleScope.launch { collectAdLifecycle(ad) }
                } else {
                    scheduleAdFlow()
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * Mirrors each progress report onto the launch progress bar.
     */
    override fun onProgress(progress: Int, repeatTimes: Int) {
        viewBinding.pbLaunch.progress = progress
    }

    /**
     * Writes the load result into the activity's currentAd and interstitialLoaded before calling
     * onReady, so the callback in startSplashFlow reads state that is already updated.
     */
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
            // On timeout currentAd is left unchanged; clearing the flag alone is what makes
            // startSplashFlow fall back.
            activity.interstitialLoaded.value = false
            onReady()
        }
    }

    /**
     * Receives display events of the shown splash ad. Closing only records interstitialDismissed,
     * while failure and reward both continue the launch through scheduleAdFlow.
     */
    private class AdEventListener(
        private val activity: SplashActivity
    ) : ad.core.AdEventListener {
        override fun onAdClosed() {
            EventLogger.reportClose(activity.screenEventName + StringDecoder.decode("", ""))
            activity.interstitialDismissed = true
        }

        override fun onAdLoaded() {
            // Once the ad reports it is loaded, the placeholder container and progress bar are
            // hidden.
            activity.viewBinding.flLaunchAd.hideView()
            activity.viewBinding.pbLaunch.hideView()
            EventLogger.reportLoaded(activity.screenEventName + StringDecoder.decode("", ""))
            if (activity.currentAd is AdCloseable) {
                // Closeable ads are closed automatically after five seconds
                activity.lifecycleScope.launch {
                    delay(5000L)
                    (activity.currentAd as AdCloseable?)?.close()
                }
            }
        }

        /**
         * A failed display hides the progress bar and continues the launch instead of waiting.
         */
        override fun onAdFailed(adError: BaseError) {
            activity.viewBinding.pbLaunch.hideView()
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
            activity.viewBinding.tvLaunchProgress.hideView()
            EventLogger.reportReward(activity.screenEventName + StringDecoder.decode("", ""))
            activity.scheduleAdFlow()
        }
    }

    /**
     * Builds a new HintDialogFragment from two decoded strings on each invocation.
     */
    private object AdConfigProvider : () -> HintDialogFragment {
        override fun invoke(): HintDialogFragment {
            return HintDialogFragment.newInstance(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * The lifecycle threshold depends on the channel. Under STARTED, going to the background
     * cancels the block, and coming back reruns the fade-in, adController.start and show2. Under
     * CREATED, the block runs once until the activity is destroyed.
     */
    private suspend fun collectAdLifecycle(adFlyweight: FlyweightAd2) {
        val state = if (getAppChannel() == StringDecoder.decode("", "")) Lifecycle.State.CREATED else Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(state) {
            // Fades the ad container to full opacity over 400 ms.
            ViewCompat.animate(viewBinding.flLaunchAd).alpha(1.0f).setDuration(400L).start()
            adController.start()
            adFlyweight.show2(this@SplashActivity, viewBinding.flLaunchAd, AdEventListener(this@SplashActivity))
        }
    }

    private val viewModel: SplashViewModel by viewModels()

    /**
     * true means an extra ad is ready, false means no extra ad, and null is ignored by the
     * collector below.
     */
    private val loadingState: SharedFlow<Boolean?>
        get() = viewModel.loadingState

    /**
     * With PUBLICATION, concurrent first accesses may each inflate, but only the first stored
     * binding is ever returned.
     */
    override val viewBinding by lazy(LazyThreadSafetyMode.PUBLICATION) { LauncherBinding.inflate(layoutInflater) }

    /**
     * On true, the extra ad is shown and navigateNext runs from its completion callback; if
     * splashAd is null, nothing is shown and navigation does not happen here. On false, the
     * loading view is hidden and navigation happens at once.
     */
    override fun handleCreateSafe(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            loadingState.collect {
                Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + it)
                if (it == true) {
                    viewBinding.flExtraLaunchAd.showView()
                    splashAd?.show(this@SplashActivity, viewBinding.flExtraLaunchAd) { navigateNext() }
                } else if (it == false) {
                    viewBinding.llLauncherExtraAdLoading.hideView()
                    navigateNext()
                }
            }
        }
    }

    fun navigateNext() {
        lifecycleScope.launch {
            // Pending ad events are flushed before the splash screen is left.
            AdEventTracker.getInstance().flush()
            if (!ChannelInfo.isEnabled()) {
                delay(300)
            }
            TaskStackBuilder.create(this@SplashActivity)
                .apply {
                    // MainActivity is added when at most one activity is tracked, or when
                    // targetUrl matches a specific decoded value; that match also clears the
                    // existing task. For example, with two activities and another targetUrl,
                    // MainActivity is skipped.
                    if (AppForegroundTracker.instance.activityCount <= 1 || targetUrl == StringDecoder.decode("", "")) {
                        addNextIntent(Intent(this@SplashActivity, MainActivity::class.java).apply {
                            if (targetUrl == StringDecoder.decode("", "")) {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                            putExtra(StringDecoder.decode("", ""), targetUrl)
                        })
                    }

                    // A shortcut intent is added only when the URL starts with the decoded prefix
                    // and is not a specific decoded value. The prefix is removed before the URL is
                    // passed on.
                    targetUrl?.let {
                        if (it.startsWith(StringDecoder.decode("", "")) && StringDecoder.decode("", "") != it) {
                            addNextIntent(ShortcutHelper.createIntent(this@SplashActivity, it.removePrefix(StringDecoder.decode("", "")), StringDecoder.decode("", "")))
                        }
                    }
                }.run {
                    // Launch the assembled back stack through a pending intent
                    if (intents.isNotEmpty()) {
                        try {
                            // From Android 12 a pending intent must state its mutability, so
                            // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT on older versions,
                            // both with request code 0.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                            } else {
                                getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
                            }.send()
                        } catch (e: PendingIntent.CanceledException) {
                            e.printStackTrace()
                        }
                    }
                }
            // Runs after the send attempt on every path, so the splash screen never stays open
            // after navigation.
            finish()
        }
    }
}
