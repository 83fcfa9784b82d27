/*
 * A full-screen reward dialog that cannot be cancelled: it fades in its content, lets the user
 * claim a reward by watching an ad, and reacts to task results that arrive through the event bus.
 * A claim tap calls notifyDialogAffirm and loads ad id 2000 with this dialog as the callback. The
 * loaded ad is shown over rootLayout with this dialog as its event listener, so onAdRewarded
 * starts the task and begins collecting the coin flow. A matching TaskRecord on the bus then
 * either shows a toast and dismisses the dialog, or shows a toast and loads a second ad into
 * adContainer. Every dismissal runs the shrink animation first, and onDismiss then posts the coin,
 * wallet and novice events.
 */
package app.animation2

import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads3.CoinFlowSource
import app.ads3.WalletPlaceholder
import app.device.AppContext
import app.device.ToastUtils
import app.device.makeInvisible
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.task.CompositeTaskManager
import app.task.Coins
import app.task2.TaskRecord
import ads.event.AdEvent as AdRewardInfo
import app.animation2.CurrencyStateManager.State as CurrencyEnum
import app.util2.StringDecoder
import app.window.WindowHelper as WindowUtils
import com.app.mobile.ui.core.R
import app.databinding.RewardDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.DebugLogger

/**
 * Acts as its own AdLoadCallback and AdEventListener, so the load and event overrides below
 * receive the results of the ad that the claim button loads.
 */
class RewardDialog : BaseRewardDialog<RewardDialogBinding>(), AdLoadCallback, AdEventListener {
    /**
     * Set from the arguments in initViews and posted as Coins(coinNum) in onDismiss on every
     * dismissal.
     */
    var coinNum: Int = 0
    /**
     * Used to filter TaskRecord events by position and passed to CompositeTaskManager.startTask
     * when the ad rewards.
     */
    private var taskPosition: String = ""

    companion object Factory {
        /**
         * The values go into a Bundle and are read back only in initViews, so both fields keep
         * their defaults until then. A null taskPosition is stored as null and replaced by the
         * fallback string when read.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardDialog {
            val dialog = RewardDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), coinNum)
            args.putString(StringDecoder.decode("", ""), taskPosition)
            dialog.arguments = args
            return dialog
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float {
        return 0.9f
    }


    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Bundle.getInt returns 0 for a missing key, and missing arguments also give 0 through the
        // elvis operator.
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // With both cancel paths off, the dialog closes only through the close button, a converted
        // task event or an explicit dismiss.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // Makes contentView visible, then fades its alpha from 0.1 to 1.0 over 300 ms. The
        // attached listener methods do nothing.
        lifecycleScope.launch {
            showView(binding.contentView)
            val contentViewAlphaAnimator = ValueAnimator.ofFloat(0.1f, 1.0f).apply {
                duration = 300
                addUpdateListener { valueAnimator ->
                    binding.contentView.alpha = valueAnimator.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
            contentViewAlphaAnimator.start()
        }

        // Prefetches id 2000, the same id the claim button later passes to load.
        AdManager.instance.prefetch(2000)

        // Ignores repeated taps within 700 ms
        var lastClickTime = 0L
        binding.claimButton.setOnClickListener {
            // The timestamp is a local captured by the listener. With lastClickTime at 1000, a tap
            // at 1500 gives 500, which is not over 700, so it is ignored. A tap at 1800 gives 800
            // and goes through.
            if (SystemClock.elapsedRealtime() - lastClickTime > 700L) {
                lastClickTime = SystemClock.elapsedRealtime()
                notifyDialogAffirm()
                // The results come back to this class's onAdLoaded(FlyweightAd2), onAdFailed or
                // onAdTimeout.
                AdManager.instance.load(2000, callback = this, scope = lifecycleScope)
            }
        }

        binding.closeButton.setOnClickListener {
            // Goes through the overridden dismissAllowingStateLoss, so closing always plays the
            // shrink animation.
            dismissAllowingStateLoss()
        }

        // Events are delivered on Main.immediate, and only while this fragment is at least
        // STARTED.
        ServiceLocator.get(EventBus::class.java).subscribe<Any>(
            lifecycleOwner = this,
            eventName = TaskRecord::class.java.name,
            minActiveState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false,
            onEvent = { data ->
                if ((data as TaskRecord).position == taskPosition) {
                    // Only a record whose position equals taskPosition is acted on. The cast
                    // assumes every event posted under this name is a TaskRecord.
                    notifyDialogCancel()
                    notifyDialogDismiss()

                    // If converted, a toast is shown (its text depends on whether reward is zero)
                    // and the dialog is dismissed. Otherwise a toast is shown with the false flag
                    // and the dialog stays open.
                    lifecycleScope.launch {
                        if (data.converted) {
                            if (data.reward == 0) {
                                ToastUtils.showAndCancelPrevious(requireContext(), StringDecoder.decode("", ""))
                            } else {
                                ToastUtils.showAndCancelPrevious(requireContext(), StringDecoder.decode("", ""))
                            }
                            dismissAllowingStateLoss()
                        } else {
                            if (data.reward == 0) {
                                ToastUtils.showAndCancelPrevious(requireContext(), StringDecoder.decode("", ""), false)
                            } else {
                                ToastUtils.showAndCancelPrevious(requireContext(), StringDecoder.decode("", ""), false)
                            }

                            // For example, converted false with reward 5 shows the toast and then
                            // calls loadInterstitialAd. With reward 0, only the toast is shown.
                            if (data.reward > 0) {
                                loadInterstitialAd()
                            }
                        }

                    }
                }
            })
    }

    /**
     * Loads id 1041 with the ad_width dimension truncated to Int pixels and a height argument of
     * 0. On load it shows adContainer, preloads the same id again, and displays the ad inside
     * adContainer. A timeout is ignored.
     */
    fun loadInterstitialAd() {
        AdManager.instance.loadAd(
            1041,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    showView(binding.adContainer)
                    AdManager.instance.preload(
                        1041,
                        AppContext.appContext!!.resources.getDimension(R.dimen.ad_width).toInt(),
0
                    )
                    // All of this listener's callbacks are empty, so events from this second ad
                    // have no effect on the dialog.
                    adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdClosed() {
                        }

                        override fun onAdLoaded() {
                        }

                        override fun onAdFailed(adError: BaseError) {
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
                        }
                    })
                }

                override fun onAdTimeout() {
                }
            }
            ,lifecycleScope)

    }

    /**
     * This is the no-argument AdEventListener callback from the shown claim ad. It preloads id
     * 1040 at the same width.
     */
    override fun onAdLoaded() {
        AdManager.instance.preload(
            1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
0
        )
    }

    /**
     * Hides loadingView while keeping its layout space, then shows the ad over rootLayout with
     * this dialog as listener, so the reward callback arrives below.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogDismiss()
        binding.loadingView.makeInvisible()
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    /**
     * On failure the error is logged and notifyDialogDismiss is called, but the dialog stays open
     * and claim can be tapped again.
     */
    override fun onAdFailed(adError: BaseError) {
        DebugLogger.e(StringDecoder.decode("", ""))
        notifyDialogDismiss()
    }

    override fun onAdTimeout() {
        DebugLogger.e(StringDecoder.decode("", ""))
        notifyDialogDismiss()
    }

    /**
     * Shows the progress text, then starts the task for taskPosition. The info passed to the task
     * is built from the first six parameters; requestId is not included. Both flow collectors
     * start afterwards.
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
            taskPosition,
            AdRewardInfo(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )

        observeAdFlow()

        observeRewardFlow()
    }

    /**
     * Collects CoinFlowSource's flow in lifecycleScope. Only AdAvailability for COIN is handled: a
     * total above 0 posts TaskPrepared, and any other total is only logged.
     */
    fun observeAdFlow() {
        lifecycleScope.launch {
            val flow = CoinFlowSource.instance.flow
            flow.collect { data ->
                when (data) {
                    is CurrencyState.AdAvailability -> {
                        if (data.currency == CurrencyEnum.COIN) {
                            if (data.total > 0) {
                                DebugLogger.e(StringDecoder.decode("", ""))
                                ServiceLocator.get(EventBus::class.java).post(TaskPrepared::class.java.name, TaskPrepared(), 0L)
                            } else {
                                DebugLogger.e(StringDecoder.decode("", ""))
                            }
                        }
                    }

                    is CurrencyState.UserCredit -> {}
                    is CurrencyState.Transaction -> {}
                }
            }
        }
    }

    /**
     * Collects the same flow. A UserCredit in COIN calls notifyDialogDismiss and hides
     * loadingView, and every other state is skipped.
     */
    fun observeRewardFlow() {
        lifecycleScope.launch {
            val flow = CoinFlowSource.instance.flow
            flow.collect { state ->
                if (state is CurrencyState.UserCredit) {
                    if (state.currency == CurrencyEnum.COIN) {
                        notifyDialogDismiss()
                        binding.loadingView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    // Shrinks the dialog away before actually dismissing it
    override fun dismissAllowingStateLoss() {
        // Hides the close button first so that it cannot be tapped again while the dialog shrinks.
        binding.closeButton.makeInvisible()
        // Scales rootLayout from 1.0 down to 0.0 on both axes over 300 ms.
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { valueAnimator ->
                val scale = valueAnimator.animatedValue as Float
                binding.rootLayout.scaleX = scale
                binding.rootLayout.scaleY = scale
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // The super call reaches the base dismissal instead of recursing into this
                    // override, and it runs only once the animation ends.
                    super@RewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }
        animator.start()
    }

    /**
     * Calls rewardListener if one is set, then posts Coins, WalletPlaceholder and
     * NoviceState(false) before the base onDismiss runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        ServiceLocator.get(EventBus::class.java).post(Coins::class.java.name, Coins(coinNum), 0L)
        ServiceLocator.get(EventBus::class.java).post(WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
        ServiceLocator.get(EventBus::class.java).post(NoviceState::class.java.name, NoviceState(false), 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Full screen is applied again on every resume.
        WindowUtils.setFullScreen(requireActivity(), true)
    }

    override fun onAdClosed() {

    }
}
