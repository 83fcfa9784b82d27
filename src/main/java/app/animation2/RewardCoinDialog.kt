/*
 * Shows a full-screen coin reward dialog. It counts a coin total up, lets the user tap the coin to
 * request an ad, and raises the total when a matching task claim arrives on the event bus.
 * initViews reads the coin count and task position that newInstance stored, then does four things:
 * it starts the enter, press and hand-wave animations, loads a banner into adContainer, and
 * subscribes to TaskRecord events. A tap on the coin requests an ad on slot 2000. onAdRewarded
 * starts the task through CompositeTaskManager, and a TaskRecord with the same position sets
 * rewardClaimed and adds its reward to coinNum. Dismissing shrinks scaleLayer before the real
 * dismiss, and onDismiss posts the final coinNum as a Coins event.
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
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.CompositeTaskManager
import app.task.Coins
import app.task.TaskCallback
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import databinding.DialogRewardCoinBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.DebugLogger
import app.window.WindowHelper

/**
 * this class is used to show the coin reward dialog of a task
 */
class RewardCoinDialog : BaseRewardDialog<DialogRewardCoinBinding>(),
    AdLoadCallback,
    AdEventListener,
    TaskCallback {

    companion object{
        /**
         * create a new instance
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardCoinDialog {
            val dialog = RewardCoinDialog()
            val args = Bundle()
            // The keys written here must equal the ones initViews reads back; if arguments are
            // absent there, coinNum falls back to 0.
            args.putInt(StringDecoder.decode("", ""), coinNum)
            args.putString(StringDecoder.decode("", ""), taskPosition)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * the number of coins to be animated
     */
    private var coinNum = 0

    /**
     * the task position of the task
     */
    private var taskPosition : String = ""

    /**
     * whether the reward was claimed
     */
    private var rewardClaimed = false

    /**
     * Width and height match the parent and the dim amount is 0, so the dialog covers the screen
     * without darkening what lies behind it.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardCoinBinding {
        return DialogRewardCoinBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")


    /**
     * initialize the views after the dialog is created
     */
    override fun initViews() {
        // get the number of coins to be animated
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        // taskPosition is later compared for exact equality with TaskRecord.position, so only
        // claims for this same position update the dialog.
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // With both turned off, the dialog closes only through closeButton, a coin tap after the
        // claim, or code calling dismissAllowingStateLoss.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // The press and hand-wave animators are built here but only started from the enter
        // animator's onAnimationEnd.
        val animator = createPressShrinkAnimator(binding.coinImage)

        val animatorSet : AnimatorSet = createHandWaveAnimatorSet(binding.leftIcon, binding.rightIcon)
        //play the scale layout enter animation
        createDialogEnterAnimator(binding.scaleLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // These start only after scaleLayer has finished entering, and the ad call on
                    // slot 2000 is made at that same moment.
                    animator.start()
                    animatorSet.start()

                    AdManager.instance.showAdSimple(slot = 2000)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()

        binding.coinImage.setImageResource(R.drawable.ic_coin_claim)
        // start the animation after a while
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled with the fragment;
            // closeButton appears 250 ms after initViews runs.
            delay(250)
            showView(binding.closeButton)
            val duration = (1200).toLong()
            // The count rises from 0 to toAnimValue(coinNum) over 1200 ms with acceleration, and
            // NumberUpdateListener writes each frame's value into coinText behind the decoded
            // prefix.
            val from = CompositeTaskManager.toAnimValue(coinNum.toFloat())
            ValueAnimator.ofFloat(0f, from)
                .apply {
                    setDuration(duration)
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(NumberUpdateListener(binding.coinText, StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""))
                }
                .start()
        }

        // clicks within 700 ms of the last handled one are ignored
        var clickTime = 0L

        binding.coinImage.setOnClickListener {
            // Example with clickTime starting at 0: a handled tap at 1000 ms sets clickTime; a tap
            // at 1500 ms is ignored (500 is not above 700) and one at 1800 ms passes (800 > 700).
            // clickTime is only updated on the unclaimed branch.
            if (SystemClock.elapsedRealtime() - clickTime > 700L) {
                // Once a claim has arrived, a tap closes the dialog instead of requesting another
                // ad.
                if (rewardClaimed) {
                    dismissAllowingStateLoss()
                } else {
                    clickTime = SystemClock.elapsedRealtime()
                    showWithText(StringDecoder.decode("", ""))
                    // The dialog itself is passed as the callback, so its own ad methods below
                    // receive the outcome of this request.
                    AdManager.instance.showAd(
                        slot = 2000,
                        callback = this,
                        scope = lifecycleScope
                    )
                }
            }
        }
        // close the dialog
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Loads a banner for slot 1041 at ad_width pixels wide and shows it in adContainer.
        // AdCallbackForwarder hides the container again on failure or reward, and a timeout leaves
        // it untouched.
        AdManager.instance.load(
            slot = 1041,
            width = resources.getDimension(R.dimen.ad_width).toInt(),
            height = 0,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    showView(binding.adContainer)
                    adFlyweight.show2(activity = requireActivity(), container = binding.adContainer, listener = AdCallbackForwarder(this@RewardCoinDialog))
                }
                override fun onAdTimeout() {
                }
            },
            scope = lifecycleScope,
        )

        // Example: with coinNum 100 and a matching record whose reward is 50, the text animates
        // from toAnimValue(100) to toAnimValue(150) over 1000 ms and coinNum becomes 150. Records
        // for other positions are ignored.
        val onTaskClaim: (TaskRecord) -> Unit = {
            if (it.position == taskPosition) {
                this.rewardClaimed = true
                binding.coinImage.setImageResource(R.drawable.ic_coin_claimed)

                binding.claimedIcon.setImageResource(R.drawable.ic_claimed_badge)
                notifyDialogCancel()


                // start the animation after a while
                lifecycleScope.launch {
                    delay(250)

                    val duration = (1000).toLong()
                    ValueAnimator.ofFloat(CompositeTaskManager.toAnimValue(this@RewardCoinDialog.coinNum.toFloat()), CompositeTaskManager.toAnimValue((coinNum + it.reward).toFloat()))
                        .apply {
                            setDuration(duration)
                            interpolator = AccelerateInterpolator()
                            addUpdateListener(NumberUpdateListener(binding.coinText, StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""))
                        }
                        .start()
                    // coinNum is raised inside the coroutine, after the 250 ms delay, so onDismiss
                    // posts whichever value it holds at the moment the dialog is dismissed.
                    coinNum += it.reward
                }
            }
        }
        val dispatcher = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // Delivers TaskRecord events to onTaskClaim on Main.immediate, with this dialog as
        // lifecycle owner and STARTED as the required state.
        eventBus.observeEvent(this, TaskRecord::class.java.name, state, dispatcher, false, onTaskClaim)

    }


    /**
     * Holds the dialog to reach its binding; both failure and reward hide adContainer, and load
     * and close do nothing.
     */
    private class AdCallbackForwarder(private val dialog: RewardCoinDialog) : AdEventListener {
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: BaseError) {
            dialog.binding.adContainer.hideView()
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
            dialog.binding.adContainer.hideView()
        }

        override fun onAdClosed() {}
    }

    /**
     * ad load callback
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogCancel()
        // The loaded ad is shown in binding.container with this dialog as listener, so its
        // onAdRewarded below receives the reward.
        adFlyweight.show2(activity = requireActivity(), container = binding.container, listener = this)
    }

    override fun onAdLoaded() {
        // When the shown ad reports loaded, the next ad for slot 1040 is preloaded at ad_width
        // pixels wide.
        AdManager.instance.preload(1040, resources.getDimension(R.dimen.ad_width).toInt(), 0)
    }

    /**
     * ad failed callback
     */
    override fun onAdFailed(adError: BaseError) {
        // onAdFailed, onAdTimeout and onError all log a decoded tag and call notifyDialogCancel;
        // none of them closes the dialog.
        val tag = StringDecoder.decode("", "")
        DebugLogger.log(tag)
        notifyDialogCancel()
    }

    override fun onReward(rewardCoinNumber: Long) {

    }

    override fun onAdTimeout() {
        val tag = StringDecoder.decode("", "")
        DebugLogger.log(tag)
        notifyDialogCancel()
    }

    /**
     * ad received the reward
     */
    override fun onAdRewarded(
        uuid: String,
        slotId : Int,
        platformId : Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // The ad's uuid, slot, platform, ad id, price and activity time are wrapped in an AdEvent
        // and passed to startTask together with this dialog's taskPosition.
        showWithText(StringDecoder.decode("", ""))
        // start the task of this position with the rewarded ad
        CompositeTaskManager.startTask(
            taskPosition = taskPosition,
            serverTaskParams = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    override fun onError(code: Int, message: String) {
        val tag = StringDecoder.decode("", "")
        DebugLogger.log(tag)
        notifyDialogCancel()
    }


    override fun onAdClosed() {
        // do nothing
    }

    /**
     * Hides closeButton, then shrinks scaleLayer from 1 to 0 over 300 ms. The superclass dismiss
     * is only called from onAnimationEnd, so the dialog stays open while the shrink runs.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.hideView()
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation ->
            val v = animation.animatedValue as Float
            binding.scaleLayer.scaleX = v
            binding.scaleLayer.scaleY = v
        }
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                super@RewardCoinDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()

    }

    /**
     * Runs rewardListener first, then posts Coins holding the current coinNum and a
     * WalletPlaceholder event, both with a 0L argument, before the superclass dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()

        val coins = Coins(coinNum)
        val eventBus = ServiceLocator.get(EventBus::class.java)
        eventBus.postEvent(Coins::class.java.name, coins, 0L)

        val walletPlaceholder = WalletPlaceholder()
        ServiceLocator.get(EventBus::class.java).postEvent(WalletPlaceholder::class.java.name, walletPlaceholder, 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Full screen is applied again on every resume, not only when the dialog is first created.
        WindowHelper.setFullScreen(requireActivity(), true)

    }
}
