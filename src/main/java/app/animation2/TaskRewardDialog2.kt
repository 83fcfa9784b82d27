/*
 * A dialog fragment that shows progress toward a goal of five watched ads and, once an ad loads,
 * plays it inside the dialog and grants the task's reward when the ad reports one. updateProgress
 * reads the ad count from WalletManager and fills the progress bar, counter text and a colored
 * hint. pollFocus runs a loop that reports changes in window focus. AdLoadListener waits until the
 * dialog is resumed before showing the ad.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads3.WalletManager
import app.error.codes.BaseError
import app.interstitial.ColoredClickableSpan
import app.task2.TaskRecord
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.log.Logger
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * 看广告领取奖励的弹窗。
 */
class TaskRewardDialog2 : BaseDialogFragment() {

    /**
     * updateProgress / pollFocus —— 数据更新与焦点轮询。
     */
    private suspend fun updateProgress() {
        delay(100)
        val adCount = WalletManager.instance.getAdCount()
        // Integer percent of five ads, for example 3 ads gives 300 / 5 = 60.
        val progress = adCount * 100 / 5
        binding.progressBar.progress = progress
        binding.progressText.text = getString(R.string.ad_progress_format, adCount, 5)

        // At five or more ads the hint becomes a single decoded text, with no colored spans.
        if (adCount >= 5) {
            binding.rewardHint.text = StringDecoder.decode("", "")
        } else {
            // Number of ads still needed, for example 2 watched gives 3 remaining.
            val remain = max(0, 5 - adCount)
            val spannable =
                SpannableString(getString(R.string.ad_remaining_hint, remain))
            val watchColor = Color.parseColor(StringDecoder.decode("", ""))
            // The first colored span starts at index 2 and ends at the first occurrence of the
            // decoded marker text.
            spannable.setSpan(
                object : ColoredClickableSpan(watchColor) {
                    // The click does nothing, so the span only supplies its color.
                    override fun onClick(widget: View) {
                        // 不处理点击
                    }
                }, 2, spannable.indexOf(StringDecoder.decode("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val noAdsColor = Color.parseColor(StringDecoder.decode("", ""))
            // The second span starts three characters after the same marker and runs to the end of
            // the text.
            spannable.setSpan(
                object : ColoredClickableSpan(noAdsColor) {
                    override fun onClick(widget: View) {
                        // 不处理点击
                    }
                },
                spannable.indexOf(StringDecoder.decode("", "")) + 3,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.rewardHint.text = spannable
        }
    }

    /**
     * Last focus state passed to onFocusChanged. It starts false, so the first poll that sees
     * focus fires onFocusChanged(true).
     */
    private var isFocused = false
    /**
     * Checks focus every 333 ms for as long as the calling coroutine runs, and calls
     * onFocusChanged only when the state changes.
     */
    private suspend fun pollFocus() {
        delay(333)
        while (true) {
            val hasFocus = binding.container.hasWindowFocus()
            Logger.log(StringDecoder.decode("", "") + hasFocus + StringDecoder.decode("", "") + isFocused)
            if (isFocused != hasFocus) {
                if (hasFocus) onFocusChanged(true) else {
                    onFocusChanged(false)
                }
                isFocused = hasFocus
            }
            delay(333)
        }
    }

    /**
     * When the animation it listens to ends, starts animator and then animatorSet. Start, cancel
     * and repeat events are ignored.
     */
    class ChainedAnimatorListener(val animator: Animator, val animatorSet: AnimatorSet) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) { animator.start(); animatorSet.start() }
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * Keeps the dialog and the task record so the reward can be granted after the ad is shown.
     */
    class AdLoadListener(val view: TaskRewardDialog2, val taskRecord: TaskRecord) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            // Waits until the dialog is resumed, so the ad is shown only while the dialog is in
            // the foreground.
            view.lifecycleScope.launchWhenResumed {
                // If the fragment is no longer attached, nothing is shown.
                val activity = view.activity ?: return@launchWhenResumed
                adFlyweight.show2(
                    activity,
                    view.binding.container,
                    object : AdEventListener {
                        override fun onAdLoaded() {
                        }

                        override fun onAdFailed(error: BaseError) {
                        }

                        override fun onAdClosed() = Unit

                        override fun onAdRewarded(
                            adUUID: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // Passes the rewarded ad's UUID, ad id and request id to the checker
                            // before the reward is granted.
                            AdArgChecker.checkArgs(
                                "",
                                "",
                                adUUID,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            )
                            // Grants the task record's reward through the dialog.
                            giveReward(view, taskRecord.reward)
                        }
                    }
                )
            }
        }

        /**
         * A timeout shows nothing and grants no reward.
         */
        override fun onAdTimeout() {
        }
    }
}
