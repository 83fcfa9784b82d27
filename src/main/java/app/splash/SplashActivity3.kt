/*
 * Runs a launch screen that fills a progress bar from a ProgressSimulator, reports analytics
 * events and then either goes straight on or shows a loaded ad first. initViews chooses the path:
 * a disabled channel, a detected emulator or disabled ad settings skip the ad; otherwise AdManager
 * loads one and it is shown in adContainer. Every path that leaves the screen calls
 * navigateToMain, which sends a two-activity task stack as a PendingIntent and then finishes this
 * activity. Back presses are swallowed the whole time.
 */
package app.splash

import adtrack.AdEventTracker
import app.databinding.ActivitySplash3Binding
import app.window.WindowHelper
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ad.EmulatorCheck
import app.ads.AdSettings
import app.about.SplashActivity
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.error.codes.BaseError
import app.fragment2.MainActivity
import app.integrity.check.ChannelInfo
import app.launch.ProgressCallback
import app.launch.ProgressSimulator
import app.util2.StringDecoder
import neo.android.ctscroge.tjb.R

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity3: BaseDialogActivity(), ProgressCallback {
    private val viewModel:BaseViewModel by viewModels()
    /**
     * Inflated on first use under a lock, so every getViewBinding call returns the same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivitySplash3Binding.inflate(layoutInflater) }
    /**
     * Created on first use by start(true) in initViews; this activity is the ProgressCallback, so
     * simulated progress arrives in onProgress.
     */
    private val adController by lazy { ProgressSimulator(this, this) }
    override fun getScreenName() = StringDecoder.get("", "")
    override fun getViewBinding() = binding
    override fun getScreenConfig() = viewModel

    override fun initViews() {
        AdAnalytics.reportLaunch(getScreenName() + intent.getStringExtra(StringDecoder.get("", "")))
        AdEventTracker.getInstance().track()
        ChannelInfo.setChannel(StringDecoder.get("", ""))
        WindowHelper.setStatusBar(this, -1, true)
        getViewBinding().titleView.text = StringDecoder.get("", "")+resources.getString(R.string.A64aaaa6Aa)
        // Enabled from construction and tied to this activity's lifecycle, so every back press
        // goes to the empty handler below.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        // Started before the branch, so both the skip path and the ad path fast-forward a
        // simulation that is already running.
        adController.start(true)
        AdEventTracker.getInstance().track()
        val enabled =  ChannelInfo.isEnabled()
        // Any one of the three conditions is enough to skip the ad and leave at once.
        if(!enabled||EmulatorCheck.isEmulator()||AdSettings.isDisabled()){
            adController.fastForward()
            navigateToMain()
        }else {
            AdAnalytics.reportLaunch(getScreenName() + StringDecoder.get("", ""))
            // The callback and lifecycleScope are handed to the loader together; the result
            // arrives either in onAdLoaded or in onAdTimeout.
            AdManager.getInstance().loadAd(1012, 0, 0, object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    AdAnalytics.reportAdLoad(getScreenName() + StringDecoder.get("", ""))
                    AdManager.getInstance().preloadAd(1020, 0, 0)
                    lifecycleScope.launch {
                        // The block runs each time the activity reaches RESUMED and is cancelled
                        // when it drops below, so show2 can run again after the app returns from
                        // the background.
                        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            adFlyweight.show2(
                                this@SplashActivity3, getViewBinding().adContainer,
                                object : AdEventListener {
                                    override fun onAdClosed() {
                                        AdAnalytics.reportAdClosed(getScreenName() + StringDecoder.get("", ""))
                                    }
                                    override fun onAdLoaded() {
                                        AdAnalytics.reportAdLoadResult(getScreenName() + StringDecoder.get("", ""))
                                    }
                                    // A failed show leaves the screen, but onAdClosed above does
                                    // not navigate.
                                    override fun onAdFailed(adError: BaseError) {
                                        AdAnalytics.reportAdLoadResult(getScreenName() + StringDecoder.get("", ""))
                                        navigateToMain()
                                    }

                                    override fun onAdRewarded(
                                        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                                        adActivityTime: Long, requestId: String
                                    ) {
                                        // Only uuid, adId and requestId from the reward are passed
                                        // to the checker, with empty strings in the other
                                        // positions.
                                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                        AdAnalytics.reportAdRewarded(getScreenName() + StringDecoder.get("", ""))
                                        navigateToMain()
                                    }
                                })
                            // Runs right after show2 is called, in each resumed pass.
                            adController.fastForward()
                        }
                    }

                }

                // A timeout takes the same exit as the skip branch: finish the progress, then
                // navigate.
                override fun onAdTimeout() {
                    AdAnalytics.reportAdLoad(
                        getScreenName() + StringDecoder.get(
                            "", ""
                        )
                    )
                    adController.fastForward()
                    navigateToMain()
                }
            }, lifecycleScope)

        }


    }

    override fun onProgress(progress: Int, repeatTime: Int) {
        // The value is written to the bar as given; repeatTime is not used.
        getViewBinding().progressBar.progress = progress
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * NEW_TASK with CLEAR_TASK clears any existing task when MainActivity is started as its root.
     */
    private fun createMainIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }


    internal class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 在启动页屏蔽返回键
        }
    }

    /**
     * Waits 300 ms, then stacks MainActivity below SplashActivity so the user lands on
     * SplashActivity with MainActivity behind it.
     */
    fun navigateToMain(){
        lifecycleScope.launch {
            delay(300)
            // 创建导航栈
            val taskStack = TaskStackBuilder.create(this@SplashActivity3)

            // 按顺序添加意图（MainActivity在栈底，SplashActivity在栈顶）
            taskStack.addNextIntent(createMainIntent())
            taskStack.addNextIntent(Intent(this@SplashActivity3, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
// 获取 PendingIntent
            val pendingIntent =    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (API 31) 或更高版本
                taskStack.getPendingIntent(
                    0, // requestCode
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else { // 低于 Android 12 的版本
                taskStack.getPendingIntent(
                    0, // requestCode
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

// 尝试使用 PendingIntent 发送意图
            try {
                // If the PendingIntent was cancelled, the exception is only printed and the finish
                // below still runs.
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                // 处理 PendingIntent 被取消的情况
                e.printStackTrace()
            }
            // Runs whether or not the send succeeded, so the screen never stays on the stack.
            this@SplashActivity3.finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the simulator is released last.
        adController.onDestroy()
    }
}
