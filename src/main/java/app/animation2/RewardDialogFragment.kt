/*
 * Shows a full-screen reward dialog that counts up the coins earned and offers an ad for a larger
 * reward. `initViews` reads `coinNum` and `taskPosition` from the arguments, plays the enter
 * animation, and only then starts the press and hand-wave animations. It also loads a native ad
 * and subscribes to `TaskRecord` events. The close button loads the rewarded ad with this fragment
 * as callback and listener, and a reward starts a task for `taskPosition`. A matching `TaskRecord`
 * replaces `coinNum` with its reward, and `onDismiss` posts whatever `coinNum` holds at that
 * moment.
 */
package app.animation2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads3.WalletPlaceholder
import app.animation.createDialogEnterAnimator
import app.animation.createHandWaveAnimatorSet
import app.animation.createPressShrinkAnimator
import app.databinding.CloseDialogBinding
import app.log.DebugLogger
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.Coins
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import app.window.WindowHelper
import kotlinx.coroutines.launch

/**
 * Implements both ad interfaces so that the close-button load and the ad it then shows report back
 * to the overrides at the bottom of this class.
 */
class RewardDialogFragment : BaseRewardDialog<CloseDialogBinding>(), AdLoadCallback, AdEventListener {
    /**
     * Starts from the arguments and is overwritten by a matching `TaskRecord` reward; `onDismiss`
     * posts its final value as `Coins`.
     */
    var coinNum = 0
    /**
     * Compared with each incoming `TaskRecord.position` and passed to `startTask` when the ad
     * rewards.
     */
    var taskPosition = ""

    /**
     * Attached to the enter animator in `initViews`; it starts the follow-up animations once that
     * animator finishes.
     */
    class DismissAnimatorListener(
        private val animator: Animator,
        private val animatorSet: AnimatorSet,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * The press and wave animations begin only after the dialog has scaled in, and the ad the
         * close button will request is preloaded at the same moment.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator.start()
            animatorSet.start()
            AdManager.AdPlacement.get().preload(2000)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    companion object {
        /**
         * A null `taskPosition` is stored as null, and `initViews` then falls back to a decoded
         * default.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardDialogFragment {
            val fragment = RewardDialogFragment()
            val bundle = Bundle()

            bundle.putInt(StringDecoder.decode("", ""), coinNum)
            bundle.putString(StringDecoder.decode("", ""), taskPosition)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = -1

    override fun getWidth(): Int = -1

    override fun initViews() {
        // `getInt` returns 0 for a missing key; the elvis covers a fragment created without
        // arguments.
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // With both calls the dialog cannot be closed by an outside touch or by back. Only the
        // cancel button, a matching `TaskRecord` or the ad path can end it.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val pressAnimator = createPressShrinkAnimator(binding.closeButton)
        val animatorSet =
            createHandWaveAnimatorSet(binding.waveLeft, binding.waveRight)

        val animator = createDialogEnterAnimator(binding.scaleLayer)
        animator.addListener(DismissAnimatorListener(pressAnimator, animatorSet))
        animator.start()

        // Runs in `lifecycleScope`, so the delayed reveal is dropped if the fragment is destroyed
        // first. After 250 ms the cancel button appears and the coin text counts from 0 to
        // `toAnimValue(coinNum)` over 1200 ms.
        lifecycleScope.launch {
            kotlinx.coroutines.delay(250)
            showView(binding.cancelButton)
            val anim =
                ValueAnimator.ofFloat(0f, CompositeTaskManager.toAnimValue(coinNum.toFloat()))
                    .setDuration(1200)
            anim.interpolator = AccelerateInterpolator()
            anim.addUpdateListener(
                NumberUpdateListener(
                    binding.coinText,
                    StringDecoder.decode("", "") + StringDecoder.decode("", "")
                )
            )
            anim.start()
        }

        // Captured by the click lambda to debounce taps. For example, a tap at 5000 ms passes; a
        // tap at 5500 ms is ignored because 500 is not above 700; a tap at 5800 ms passes.
        var lastClickTime = 0L
        binding.closeButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                notifyDialogAffirm()
                // The result arrives at `onAdLoaded(FlyweightAd2)` or `onAdTimeout` below.
                AdManager.AdPlacement.get().loadAd(
                    2000,
                    callback = this,
                    scope = lifecycleScope
                )
            }
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Native ad sized from a dimension resource. Its container is shown only once the ad loads
        // and is hidden again on failure or reward.
        AdManager.AdPlacement.get().loadAd(
            1041,
            resources.getDimension(com.app.mobile.ui.core.R.dimen.native_ad_width).toInt(),
            0, object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    showView(binding.adContainer)
                    adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdClosed() {
                        }

                        override fun onAdLoaded() {
                        }

                        override fun onAdFailed(adError: BaseError) {
                            hideView(binding.adContainer)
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
                            hideView(binding.adContainer)
                        }

                    })
                }

                override fun onAdTimeout() {
                }
            }, lifecycleScope)

        // The subscription is tied to this fragment's lifecycle at `STARTED`, and records for
        // other positions are ignored.
        ServiceLocator.get(EventBus::class.java).subscribe<TaskRecord>(this, TaskRecord::class.java.name, Lifecycle.State.STARTED) { taskRecord ->
            if (taskRecord.position == taskPosition) {
                notifyDialogCancel()
                notifyDialogDismiss()
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(250)
                    // Replacing `coinNum` here means the later `onDismiss` posts the task's reward
                    // instead of the initial amount.
                    coinNum = taskRecord.reward
                    val anim =
                        ValueAnimator.ofFloat(0f, CompositeTaskManager.toAnimValue(coinNum.toFloat()))
                            .setDuration(1000)
                    anim.interpolator = AccelerateInterpolator()
                    anim.addUpdateListener(
                        NumberUpdateListener(
                            binding.coinText,
                            StringDecoder.decode("", "") + StringDecoder.decode("", "")
                        )
                    )
                    anim.start()
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloseDialogBinding =
        CloseDialogBinding.inflate(inflater, container, false)

    /**
     * Every call, including the one from the cancel button, first shrinks `scaleLayer` from 1 to 0
     * over 300 ms. The cancel button is hidden at once so it cannot start a second shrink.
     */
    override fun dismissAllowingStateLoss() {
        hideView(binding.cancelButton)
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { anim ->
            val scale = anim.animatedValue as Float
            binding.scaleLayer.scaleX = scale
            binding.scaleLayer.scaleY = scale
        }
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The qualified super call reaches the base dismissal; calling this override again
                // would restart the shrink instead of closing.
                super@RewardDialogFragment.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
    }

    /**
     * The listener is notified and both events are posted before base handling, using the current
     * `coinNum`.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        ServiceLocator.get(EventBus::class.java).post(Coins::class.java.name, Coins(coinNum))
        ServiceLocator.get(EventBus::class.java).post(WalletPlaceholder::class.java.name, WalletPlaceholder())
        super.onDismiss(dialog)
    }

    /**
     * No-argument `AdEventListener` callback for the ad shown in `rootLayout`; it preloads the
     * next placement at the preload width.
     */
    override fun onAdLoaded() {
        AdManager.AdPlacement.get().preload(
            1040,
            resources.getDimension(com.app.mobile.ui.core.R.dimen.preload_ad_width).toInt(),
            0
        )
    }

    /**
     * The close-button load succeeded, so the ad is shown over `rootLayout` with this fragment
     * receiving its events.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogDismiss()
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    override fun onAdClosed() {
    }

    /**
     * Failure and timeout both log and notify dismissal, ending the same way as a load that never
     * rewards.
     */
    override fun onAdFailed(adError: BaseError) {
        DebugLogger.log(StringDecoder.decode("", ""))
        notifyDialogDismiss()
    }

    override fun onAdTimeout() {
        DebugLogger.log(StringDecoder.decode("", ""))
        notifyDialogDismiss()
    }

    /**
     * Builds `AdEvent` from every callback field except `requestId` and starts the task for
     * `taskPosition`.
     */
    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showWithText(StringDecoder.decode("", ""))
        CompositeTaskManager.startTask(
            taskPosition, AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, since the activity's status bar state may have changed while
        // paused.
        WindowHelper.setStatusBarTransparent(requireActivity(), true)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
}
