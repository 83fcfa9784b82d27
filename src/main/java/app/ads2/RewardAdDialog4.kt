/*
 * Shows a full-screen, non-cancellable reward dialog that counts up the amount from its arguments,
 * plays sounds and fills a banner container with an ad. A close click either dismisses the dialog
 * (autoDismiss) or requests a rewarded ad. The ad's load callback shows that ad over the root
 * layout no sooner than 2 s after the click, and its reward callback reports the reward and starts
 * a server task. A TaskRecord bus event with a matching position then switches the dialog to
 * autoDismiss, animates the added reward and re-enables the close button. The callbacks share
 * state through autoDismiss, lastClickTime and the close button's clickability.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdEventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import app.animation.createHandWaveAnimatorSet
import app.animation.createPressShrinkAnimator
import app.databinding.WalletCallback
import app.device.AdCoroutineHelper
import app.device.ToastUtils
import app.device.hideView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.task.TaskCallback
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * 广告弹窗
 */
class RewardAdDialog4 : BaseBindingFragment<WalletCallback>(), AdLoadCallback, AdEventListener, TaskCallback {

    override fun getScreenName() = StringDecoder.decode("", "")

    /**
     * Zero dim leaves the content behind undimmed; with MATCH_PARENT width and height below, the
     * dialog covers the whole window.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Decides what a close click does: true dismisses, false requests an ad. initViews reads it
     * from the arguments, and the reward event handler sets it to true, so after a reward the next
     * close click only dismisses.
     */
    private var autoDismiss = false

    override fun initViews() {
        autoDismiss = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        // The amount is in hundredths, since the counter shows money / 100f; missing arguments or
        // a missing key give 0.
        val money = arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 0

        // Neither back presses nor outside touches close the dialog, so it is closed through the
        // close button.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val closeButtonAnimator = createPressShrinkAnimator(binding.closeButton)
        val glowImage = binding.glowImage
        val sparkImage = binding.sparkImage
        val handWaveAnim = createHandWaveAnimatorSet(glowImage, sparkImage)

        closeButtonAnimator.start()
        handWaveAnim.start()

        if (autoDismiss) {
            // 隐藏顶部视图，并切换关闭按钮图片
            lifecycleScope.launchWhenResumed {
                hideView(binding.topView)
                with(binding.closeButton) {
                    setImageResource(R.drawable.close_button_ready)
                }
                SoundPlayer.play(R.raw.reward_shown)
                // The second sound follows the first by 1.6 s; launchWhenResumed suspends the
                // block while the fragment is not resumed.
                delay(1600L)
                SoundPlayer.play(R.raw.reward_after)
            }
        } else {
            // 金额为 8888 时使用单独的音效和图片
            if (money == 8888) {
                SoundPlayer.play(R.raw.reward_special)
                with(binding.closeButton) {
                    setImageResource(R.drawable.close_button_special)
                }
            } else {
                SoundPlayer.play(R.raw.reward_normal)
                with(binding.closeButton) {
                    setImageResource(R.drawable.close_button_normal)
                }
            }
        }
        with(binding.amountText) {
            // 根据金币数量，播放金额的数字滚动效果
            val endValue = money / 100f
            val valueAnimator = ValueAnimator.ofFloat(0f, endValue)
                .setDuration(1500L)  // 运动时长
            val prefix = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            valueAnimator.interpolator = AccelerateInterpolator()   // 动画类型
            valueAnimator.addUpdateListener(NumberUpdateListener(binding.amountText, prefix))
            valueAnimator.start()
        }

        // 关闭按钮监听
        binding.closeButton.setOnClickListener { view ->
            onCloseClick(view)
        }

        // 触发关闭按钮点击
        lifecycleScope.run {
            // The click listener is set just above, so the performClick on success reaches
            // onCloseClick exactly as a tap would; lifecycleScope is passed as the scope.
            AdCoroutineHelper.runWithRetry(
                index = 3,
                coroutineScope = this@run,
                onFailure = {},
                onSuccess = {
                    binding.closeButton.performClick()
                }
            )
        }

        // 预加载广告
        AdManager.run {
            // Slot 2001 is the same id that onCloseClick later requests.
            getInstance().preload(2001)
            getInstance().preload(1020)
        }

        val rewardCash = money

        // 监听奖励事件
        ServiceLocator.get(EventBus::class.java).subscribe<TaskRecord>(
            this@RewardAdDialog4, TaskRecord::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { taskCompletedMessage ->
            if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
                // After 700 ms this turns on autoDismiss, so the next close click dismisses
                // instead of requesting another ad, and re-enables the button that onCloseClick
                // disabled.
                lifecycleScope.launchWhenResumed {
                    delay(700)
                    autoDismiss = true
                    notifyDialogCancel()

                    // 金额增加
                    val endValue = (rewardCash + taskCompletedMessage.reward) / 100f
                    // Counts from the first amount to the sum: rewardCash 1250 plus reward 300
                    // animates 12.5 to 15.5 over 1.2 s.
                    val valueAnimator = ValueAnimator.ofFloat(rewardCash / 100f, endValue)
                        .setDuration(1200)  // 运动时长
                    val prefix = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                    valueAnimator.interpolator = AccelerateInterpolator()   // 动画类型
                    valueAnimator.addUpdateListener(NumberUpdateListener(binding.amountText, prefix))
                    valueAnimator.start()

                    // 显示关闭按钮
                    hideView(binding.topView)
                    with(binding.closeButton) {
                        setImageResource(R.drawable.close_button_ready)
                        isClickable = true
                    }
                    SoundPlayer.play(R.raw.reward_shown)
                    delay(1600L)
                    SoundPlayer.play(R.raw.reward_after)

                    lifecycleScope.run {
                        // This is the same automatic close click as earlier in initViews;
                        // autoDismiss is now true, so on success it ends in
                        // dismissAllowingStateLoss.
                        AdCoroutineHelper.runWithRetry(
                            index = 3, // 最大重试次数
                            coroutineScope = this, // 传递协程作用域
                            onFailure = {},
                            onSuccess = {
                                // 点击关闭按钮
                                binding.closeButton.performClick()
                            })
                    }
                }
            }
        }

        // 加载广告到容器
        AdManager.getInstance().loadAd(1041,
            resources.getDimension(R.dimen.banner_ad_width).toInt(), 0,
            object : AdLoadCallback {
                // The banner for slot 1041 goes into adContainer with no event listener, apart
                // from the rewarded ad that this class's own callbacks handle.
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    adFlyweight.show2(requireActivity(), binding.adContainer, null)
                }

                override fun onAdTimeout() {
                }
            }, lifecycleScope)
    }

    /**
     * Once resumed, this calls showWithText and starts a local task; onAdRewarded calls it again
     * after a reward.
     */
    override fun onInitialize() {
        lifecycleScope.launchWhenResumed {
            showWithText(StringDecoder.decode("", ""))
            CompositeTaskManager.localTaskManager.startTask(StringDecoder.decode("", ""))
        }
    }

    /**
     * Holds the elapsedRealtime of the last close click that requested an ad; onAdLoaded reads it
     * to space the ad from that click.
     */
    private var lastClickTime = 0L

    /**
     * This overload takes no ad: it marks launch, reports a load and notifies dismissal without
     * showing anything.
     */
    override fun onAdLoaded() {
        markLaunched()
        AdEventTracker.reportLoad(StringDecoder.decode("", ""))
        notifyDialogDismiss()
    }

    /**
     * Answers the requestAd from onCloseClick. Example: if the ad loads 600 ms after the tap, it
     * waits 1400 ms, so the ad shows 2 s after the tap; if it loads at 2500 ms, it shows at once.
     * The ad goes into rootLayout with this dialog as listener for the reward and close callbacks.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        lifecycleScope.launchWhenResumed {
            // 距上次点击不足2秒时等待补足
            val cur = SystemClock.elapsedRealtime()
            if (cur - lastClickTime < 2000) {
                delay(2000 - (cur - lastClickTime))
            }
            notifyDialogDismiss()
            adFlyweight.show2(requireActivity(), binding.rootLayout, this@RewardAdDialog4)
        }
    }

    /**
     * Only re-enables the close button; autoDismiss is still false, so another tap requests an ad
     * again.
     */
    override fun onAdFailed(adError: BaseError) {
        binding.closeButton.isClickable = true
    }

    /**
     * Notifies dismissal, shows a toast, then re-enables the close button the same way onAdFailed
     * does.
     */
    override fun onAdTimeout() {
        notifyDialogDismiss()
        ToastHelper.show("", "", ToastUtils)
        binding.closeButton.isClickable = true
    }

    override fun onError(code: Int, message: String) {
    }

    override fun onReward(rewardCoinNumber: Long) {
    }

    override fun onAdClosed() {
        AdEventTracker.reportClose(StringDecoder.decode("", ""))
    }

    /**
     * Checks the ids, reports the reward and hands the ad's details as an AdEvent to a server
     * task; the local task restarts through onInitialize.
     */
    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        // 激励完成事件上报
        AdArgChecker.check("", "", uuid, "", "", adId, "", "", requestId)
        AdEventTracker.reportReward(StringDecoder.decode("", ""))
        val adEventRecord = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        CompositeTaskManager.serverTaskManager.startTask(StringDecoder.decode("", ""), adEventRecord)
        onInitialize()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WalletCallback {
        return WalletCallback.inflate(inflater, container, false)
    }

    /**
     * The button is disabled first so repeated taps, including automatic performClick calls, do
     * not act twice; failure, timeout or the reward event handler turn it back on.
     */
    private fun onCloseClick(view: View) {
        view.isClickable = false
        if (autoDismiss) {
            AdEventTracker.reportClick(StringDecoder.decode("", ""))
            dismissAllowingStateLoss()
        } else {
            AdEventTracker.reportClick(StringDecoder.decode("", ""))
            SoundPlayer.play(R.raw.click_open)
            notifyDialogAffirm()

            // Recorded before the request so onAdLoaded can measure the 2 s gap from this tap.
            lastClickTime = SystemClock.elapsedRealtime()
            AdManager.getInstance().requestAd(2001, callback = this, scope = lifecycleScope)
        }
    }

    companion object {
        /**
         * Only the autoDismiss flag is stored in the arguments bundle.
         */
        fun newInstance(autoDismiss: Boolean): RewardAdDialog4 = RewardAdDialog4().apply {
            arguments = android.os.Bundle().apply { putBoolean(StringDecoder.decode("", ""), autoDismiss) }
        }
    }
}

/** DialogHelper opens this dialog under this name, with or without its automatic close. */
typealias RewardAdDialog5 = RewardAdDialog4
