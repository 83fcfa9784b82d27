package app.splash

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.action.ActionListener
import app.channel.source.ChannelManager
import app.common.ResourceHelper
import app.dispatch.ActionDispatcher
import app.fragment2.AgreementDialog
import app.fragment2.PolicyDialogFragment
import app.launch.LaunchGate
import app.launch.LaunchState
import app.prefs.AppPreferences
import app.util2.AppInitializer
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val agreementDialog by lazy { AgreementDialog() }

    private val policyDialog by lazy { PolicyDialogFragment() }

    private val showFlag by lazy { MutableStateFlow<Boolean?>(null) }

    override fun initView() {
        // Back presses are swallowed while the splash screen is shown.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        lifecycleScope.launch {
            LaunchGate.state.collect { state ->
                when (state) {
                    LaunchState.ShowAgreement -> {
                        agreementDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                    }

                    LaunchState.AlreadyAgreed -> {
                        initCommon()
                        initReport()
                        initReturningUser()
                        initAds()
                        continueLaunch()
                    }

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
                        delay(1000L)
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

                    LaunchState.Exit -> {
                        finish()
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            AppInitializer.stateFlow.collect { isReady ->
                if (isReady) {
                    screenConfig.isFirstOpen =
                        AppPreferences.instance.getBoolean(StringDecoder.decode("", ""), true)
                    startSplashFlow()
                }
            }
        }
    }

    private fun proceedToMain() {
        openMain()
        finishSplash()
    }
}
