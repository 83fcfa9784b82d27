/*
 * Shows a full-screen, non-cancelable reward prompt that plays intro animations, counts down three
 * seconds and then loads a rewarded ad for slot 2001, either automatically or when the reward
 * button is tapped. When that ad loads, the dialog waits until at least two seconds have passed
 * since the request, then shows it. The reward callback reports the event, picks a server task id
 * by comparing a combined price against a threshold, starts that task and dismisses the dialog.
 * The parameterless onAdLoaded subscribes to ad-click events and, after ten seconds, loads and
 * shows slot 1020 when it is enabled. The rewardRequested flag blocks repeated loads and is
 * cleared on failure or timeout so a retry is possible.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import app.animation.createDialogEnterAnimator
import app.animation.createHandWaveAnimatorSet
import app.animation.createPressShrinkAnimator
import app.base.AppConfigManager
import app.base.AppForegroundTracker
import app.base.BaseBindingDialogFragment
import app.device.AdCoroutineHelper
import app.device.ToastUtils
import app.device.hideView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.foreground.AdClickEvent
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import databinding.RewardDialogBinding
import app.sound.SoundPlayer
import com.app.mobile.ui.core.R
import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 激励广告对话框
 */
class RewardAdDialog6 : BaseBindingDialogFragment<RewardDialogBinding>(), AdLoadCallback, AdEventListener {
    /**
     * Set once a load starts; the button, countdown and resume paths all stop here until
     * onAdFailed or onAdTimeout clears it.
     */
    private var rewardRequested = false
    /**
     * Elapsed-realtime time of the last load request, which the two-second minimum in
     * onAdLoaded(ad) counts from; elapsedRealtime is monotonic, so wall-clock changes do not
     * affect it.
     */
    private var lastShowTimeMs: Long = 0
    /**
     * Set when the countdown ends and never cleared, so every later onResume tries showRewardAd
     * again; rewardRequested keeps those retries from starting a second load.
     */
    private var resumePending: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RewardDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * No dimming, and with MATCH_PARENT width and height the dialog covers the whole window.
     */
    override fun getDimAmount(): Float = 0.0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Outside touches and back are both disabled, so the dialog closes only through the ad
        // flow.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        startIntroAnimations()
        // When the countdown ends, the button is disabled because the automatic request takes its
        // place; the ad is requested at once only if the dialog is resumed, otherwise onResume
        // picks it up through resumePending.
        AdCoroutineHelper.countdown(
            totalSec = 3,
            scope = lifecycleScope,
            onTick = { leftSec ->
                binding.tvCountdown.text = getString(R.string.countdown_seconds, leftSec)
            },
            onFinish = {
                resumePending = true
                binding.tvCountdown.hideView()
                binding.btnReward.isClickable = false
                if (isResumed)
                    showRewardAd(byCountdown = true)
            }
        )
        binding.btnReward.setOnClickListener { showRewardAd(byCountdown = false) }
        // Shows the configured total divided by the local task progress, e.g. 100 / 4 displays
        // "25"; with integer operands the remainder is dropped.
        binding.tvReward.text =
            (AppConfigManager.instance.limits.total / CompositeTaskManager.localTaskManager
                .progress).toString()
        binding.lottieView.setAnimation(StringDecoder.decode("", ""))
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode("", ""))
        // Loops the Lottie animation by hand: each time it ends, it is replayed after a 600 ms
        // pause.
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(600)
                    binding.lottieView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        SoundPlayer.instance.play(R.raw.dialog_open)
    }

    /**
     * The first caller among button, countdown and resume wins; byCountdown only selects which
     * click label is reported.
     */
    private fun showRewardAd(byCountdown: Boolean) {
        if (!rewardRequested) {
            rewardRequested = true
            EventTracker.instance.reportClick(
                StringDecoder.decode(if (byCountdown) "" else "", "")
            )
            SoundPlayer.instance.play(R.raw.button_click)
            notifyDialogAffirm()
            // Recorded before loading, so the minimum stay in onAdLoaded(ad) is measured from the
            // request.
            lastShowTimeMs = SystemClock.elapsedRealtime()
            AdManager.instance.loadAd(
                2001,
                callback = this,
                scope = lifecycleScope
            )
        }
    }

    private fun startIntroAnimations() {
        val pressDownAndUp = createPressShrinkAnimator(
            binding.ivStar
        )
        val handWaveAnimatorSet = createHandWaveAnimatorSet(
            binding.ivCoin,
            binding.ivGlow
        )
        val dialogEnterAnimator = createDialogEnterAnimator(binding.layerBg).apply {
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The star press, coin and glow wave, Lottie playback and the preloads of
                    // slots 2001 and 1020 all wait until the entrance animation finishes.
                    override fun onAnimationEnd(animation: Animator) {
                        pressDownAndUp.start()
                        handWaveAnimatorSet.start()
                        AdManager.instance.preLoadAd(2001)
                        AdManager.instance.preLoadAd(1020)
                        binding.lottieView.playAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
        }
        dialogEnterAnimator.start()
    }

    override fun onAdLoaded() {
        EventTracker.instance.reportLoad(StringDecoder.decode("", ""))
        // The subscription lives until the DESTROYED state and runs on the main dispatcher,
        // reporting every ad click.
        ServiceLocator.get(EventBus::class.java)
            .subscribe(
                this,
                AdClickEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: AdClickEvent ->
                //广告点击
                EventTracker.instance.reportClick(StringDecoder.decode("", ""))
            }
        notifyDialogDismiss()
        //等待10秒后加载广告
        lifecycleScope.launch {
            delay(10000)
            val adManager = AdManager.instance
            if (adManager.isEnable(1020, 0, 0)) {
                adManager.loadAd(
                    1020, callback = object : AdLoadCallback {
                        override fun onAdLoaded(ad: FlyweightAd2) {
                            // If no foreground activity is tracked, the loaded slot 1020 ad is not
                            // shown.
                            AppForegroundTracker.getTrackerLazy().currentActivity?.let {
                                ad.show2(it, binding.rootLayout, null)
                            }
                        }

                        override fun onAdTimeout() {}
                    }, scope = lifecycleScope
                )
            }
        }

    }


    override fun onAdLoaded(ad: FlyweightAd2) {
        // launchWhenResumed suspends the block while the dialog is not resumed. Example: an ad
        // loaded 500 ms after the request waits 1500 ms more; one loaded after 2500 ms shows at
        // once.
        lifecycleScope.launchWhenResumed {
            // 点击后至少停留2秒再展示广告
            val now = SystemClock.elapsedRealtime()
            if (now - lastShowTimeMs < 2000) {
                val remain = 2000 - (now - lastShowTimeMs)
                delay(remain)
            }
            notifyDialogDismiss()
            ad.show2(requireActivity(), binding.rootLayout, this@RewardAdDialog6)
        }
    }

    /**
     * resumePending stays true, so the next onResume also retries.
     */
    override fun onAdFailed(error: BaseError) {
        // 加载失败允许重试
        rewardRequested = false
    }

    /**
     * Unlike failure, a timeout also calls notifyDialogDismiss and shows a toast before allowing a
     * retry.
     */
    override fun onAdTimeout() {
        notifyDialogDismiss()
        rewardRequested = false
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdClosed() {
        EventTracker.instance.reportClose(StringDecoder.decode("", ""))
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
        AdArgChecker.check("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.instance.reportReward(StringDecoder.decode("", ""))
        CompositeTaskManager.incrementCounter1()
        lifecycleScope.launchWhenResumed() {
            showWithText(StringDecoder.decode("", ""))
            val first = FirstTaskStore.loadAdRecord()
            var taskId: String
            // A missing stored record counts as 0. Example: 2,500,000 + 600,000 = 3,100,000 takes
            // the first branch; a price of exactly 3,000,000 with no record takes the second,
            // because the comparison is strict.
            val total = price + (first?.price?.toLong() ?: 0L)
            taskId = if (total > 3000000L) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            // The current task is finished before the server task is started with an AdEvent built
            // from the reward arguments.
            CompositeTaskManager.finishTask(true)
            CompositeTaskManager.serverTaskManager.startTask(
                taskId, AdEvent(
                    uuid, slotId, platformId, adId, price, adActivityTime
                )
            )
            // dismissAllowingStateLoss avoids the exception that dismiss() throws once the
            // fragment state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The 400 ms delay runs after every resume, and the retry happens only once the countdown
        // has finished.
        lifecycleScope.launch {
            delay(400)
            if (resumePending) {
                showRewardAd(byCountdown = true)
            }
        }
    }
}

/** The main dialog DialogHelper picks for one package names this dialog so. */
typealias AltRewardDialog = RewardAdDialog6
