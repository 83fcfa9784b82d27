package app.splash

import adconfig.AdEventTracker
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.AppForegroundTracker
import app.device.hideView
import app.device.showView
import app.fragment2.MainActivity
import app.integrity.check.ChannelInfo
import app.shortcuts.ShortcutHelper
import app.ui.binding2.LauncherBinding
import app.util2.StringDecoder
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModels()

    private val loadingState: SharedFlow<Boolean?>
        get() = viewModel.loadingState

    override val viewBinding by lazy(LazyThreadSafetyMode.PUBLICATION) { LauncherBinding.inflate(layoutInflater) }

    override fun handleCreateSafe(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            loadingState.collect {
                Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + it)
                if (it == true) {
                    viewBinding.extraLaunchAd.showView()
                    splashAd?.show(this@SplashActivity, viewBinding.extraLaunchAd) { navigateNext() }
                } else if (it == false) {
                    viewBinding.extraAdLoading.hideView()
                    navigateNext()
                }
            }
        }
    }

    fun navigateNext() {
        lifecycleScope.launch {
            AdEventTracker.getInstance().flush()
            if (!ChannelInfo.isEnabled()) {
                delay(300)
            }
            TaskStackBuilder.create(this@SplashActivity)
                .apply {
                    if (AppForegroundTracker.instance.activityCount <= 1 || targetUrl == StringDecoder.decode("", "")) {
                        addNextIntent(Intent(this@SplashActivity, MainActivity::class.java).apply {
                            if (targetUrl == StringDecoder.decode("", "")) {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                            putExtra(StringDecoder.decode("", ""), targetUrl)
                        })
                    }

                    targetUrl?.let {
                        if (it.startsWith(StringDecoder.decode("", "")) && StringDecoder.decode("", "") != it) {
                            addNextIntent(ShortcutHelper.createIntent(this@SplashActivity, it.removePrefix(StringDecoder.decode("", "")), StringDecoder.decode("", "")))
                        }
                    }
                }.run {
                    // Launch the assembled back stack through a pending intent
                    if (intents.isNotEmpty()) {
                        try {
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
            finish()
        }
    }
}
