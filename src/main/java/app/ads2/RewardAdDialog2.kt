/*
 * Runs a full-screen reward dialog that fades in, then on a button tap loads a primary ad. If no
 * load callback arrives in time, or the load times out, it switches to a fallback ad flow. Two
 * flags on the dialog, adCallbackReceived and fallbackShown, are shared between a timed coroutine
 * and the load callbacks, so the primary ad is not shown once the fallback flow has begun. The
 * fallback ad goes to AdFlyweightShowLambda, whose AdCallbacks report analytics, store the reward
 * in FirstTaskStore and may queue another load. AdActivity2 is launched for a result, and a
 * matching result closes the dialog.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adtrack.AdEventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.AppConfigManager
import app.base.AppForegroundTracker
import app.base.BaseDialogActivity
import app.databinding.RewardAdBinding
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.loading.SpinnerDialog
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import ad.loader.AdLoadCallback
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTypedDialog

/**
 * Pairs an ad that has already loaded with its owning dialog, so the ad can be shown into the
 * dialog's container from a coroutine.
 */
class AdFlyweightShowLambda(
    private val adFlyweight: FlyweightAd2,
    private val dialog: RewardAdDialog2,
) {
    /**
     * Waits one second before showing, so the dialog must still be attached when it resumes,
     * because requireActivity throws otherwise.
     */
    suspend operator fun invoke() {
        delay(1000)
        adFlyweight.show2(
            dialog.requireActivity(),
            dialog.binding.container,
            AdCallbacks(dialog)
        )
    }

    /**
     * Listener passed to show2. Every callback reaches into the dialog, so the dialog's binding
     * must still be valid when the ad reports.
     */
    class AdCallbacks(
        private val dialog: RewardAdDialog2,
    ) : AdEventListener {
        /**
         * Closes the loading dialog and makes the action button clickable again, so the user can
         * retry after a failure.
         */
        override fun onAdFailed(adError: BaseError) {
            dialog.adLoadingDialog.dismissAllowingStateLoss()
            ToastHelper.showToast("", "", ToastUtils)
            dialog.binding.actionButton.isClickable = true
        }

        override fun onAdLoaded() {
            dialog.adLoadingDialog.dismissAllowingStateLoss()
            dialog.markLaunched()

            AdAnalytics.reportLoaded(dialog.getScreenName() + StringDecoder.decode("", ""))
            // After five seconds, and only if AdSettings does not report ad-free, another load is
            // queued in the dialog's lifecycle scope. It is cancelled if the dialog is destroyed
            // before then.
            dialog.lifecycleScope.launch {
                delay(5 * 1000L)
                if (!AdSettings.isAdFree()) {
                    AdAnalytics.reportStart(dialog.getScreenName() + StringDecoder.decode("", ""))
                    AdManager.getInstance().loadAd(
                        1024,
                        callback = RewardAdLoadCallback(dialog),
                        scope = dialog.lifecycleScope
                    )
                }
            }
        }

        override fun onAdClosed() {
            AdAnalytics.reportClose(dialog.getScreenName() + StringDecoder.decode("", ""))
        }

        override fun onAdRewarded(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            AdArgChecker.checkArgs(
                "", "", uuid, "", "",
                adId, "",
                "", requestId
            )
            AdAnalytics.reportReward(dialog.getScreenName() + StringDecoder.decode("", ""))
            // Each reward replaces the AdEvent in FirstTaskStore.config, and onInitialize later
            // passes that value to the server task manager.
            FirstTaskStore.config = AdEvent(
                uuid, slotId, platformId,
                adId, price, adActivityTime
            )
            AdManager.getInstance().recordAd(1020)
        }
    }
}

/**
 * Dialog fragment that holds the load flags and coordinates the primary load, the fallback load
 * and the result from AdActivity2.
 */
class RewardAdDialog2 :
    BaseBindingFragment<RewardAdBinding>() {
    /**
     * Both dialogs are created on first use. adLoadingDialog is the one the fallback flow and
     * AdCallbacks show and dismiss.
     */
    val progressDialog: SpinnerDialog by lazy { LoadingDialogFactory() }
    val adLoadingDialog by lazy { ViewSupplier() }
    override fun initViews() {
        setCancelOnTouchOutside(false)
        isCancelable = false
        val limits = AppConfigManager.instance.limits
        val value = limits.value
        // Exact hundreds use integer division and anything else uses float division. With a
        // divisor of 100, a value of 500 shows "5" and 550 shows "5.5".
        if (value % 100 == 0) {
            binding.amountView.setAmount((value / limits.divisor).toString(), false)
        } else {
            binding.amountView.setAmount((value.toFloat() / limits.divisor).toString(), false)
        }
        if (value == 6660) {
            SoundPlayer.play(R.raw.special_reward_sound)
        }
        // Half a second after setup, fadeTarget is shown and faded from 0.2 to full opacity over
        // 150 ms. LaunchAnimatorListener receives the animator's events.
        lifecycleScope.launch {
            delay(500)
            showView(binding.fadeTarget)
            val animator = ValueAnimator.ofFloat(0.2f, 1f)
            animator.setDuration(150)
            animator.addUpdateListener {
                binding.fadeTarget.alpha = animator.animatedValue as Float
            }
            animator.addListener(LaunchAnimatorListener(this@RewardAdDialog2))
            animator.start()
        }

        binding.actionButton.setOnClickListener {
            onButtonClick(it)
        }
        setCancelOnTouchOutside(false)
        isCancelable = false
    }

    /**
     * Disables the tapped view so repeated taps cannot start more loads. The button becomes
     * clickable again only on a timeout or failure path.
     */
    private fun onButtonClick(view: View) {
        view.isClickable = false
        createPulseAnimator(binding.actionIcon).cancel()
        hideView(binding.hideTarget)
        // The primary load starts one second after the tap. If adCallbackReceived is still false
        // 1.5 seconds later, the fallback flow takes over. A late primary callback checks
        // fallbackShown for this reason.
        lifecycleScope.launch {
            delay(1000)
            loadRewardAd()
            delay(1500)
            if (!adCallbackReceived) {
                showFallbackAd()
            }
        }
    }

    /**
     * Picks one of two task keys by whether the stored price exceeds 3000000, with a missing
     * record counting as 0. It then starts the server task with the last stored reward event.
     */
    override fun onInitialize() {
        val adRecord = FirstTaskStore.loadAdRecord()
        val s = if ((adRecord?.price ?: 0) > 3000000) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val serverTaskManager = CompositeTaskManager.serverTaskManager
        serverTaskManager.startTask(s, FirstTaskStore.config)
        // Flushes the tracked events 100 ms later, after the server task has started.
        lifecycleScope.launch {
            delay(100)
            AdEventTracker.getInstance().flush()
        }
        // Request code 1012 is the one onActivityResult checks.
        startActivityForResult(Intent(requireActivity(), AdActivity2::class.java), 1012)
    }

    /**
     * Finishes the foreground activity unless there is none or it is a BaseDialogActivity.
     */
    fun finishHostActivity() {
        val currentActivity =
            AppForegroundTracker.getTrackerLazy().currentActivity
        if (currentActivity is BaseDialogActivity || currentActivity == null) {
            return
        }
        currentActivity.finish()
    }


    /**
     * Returns a new, unstarted animator that loops forever, scaling every given view from 1.0 to
     * 1.1 and back, with 500 ms per half-cycle.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1f, 1.1f)
        animator.addUpdateListener {
            val scale = animator.getAnimatedValue() as Float
            for (view in buttonViews) {
                view.scaleX = scale
                view.scaleY = scale
            }
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE;
        animator.duration = 500
        return animator
    }

    fun loadRewardAd() {
        AdAnalytics.EventTracker.getInstance()
            .reportLoad(getScreenName() + StringDecoder.decode("", ""))
        AdManager.getTrackingConfig().loadAd(
            1023,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    // Set on both load and timeout, so the timed check in onButtonClick skips the
                    // fallback.
                    adCallbackReceived = true
                    progressDialog.dismissAllowingStateLoss()
                    AdAnalytics.EventTracker.getInstance().reportSuccess(
                        getScreenName() + StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    val currentActivity =
                        AppForegroundTracker.getTrackerLazy().currentActivity
                    // The ad is shown in adContainer only when a foreground activity exists and
                    // the fallback has not begun.
                    if (currentActivity != null) {
                        if (!fallbackShown) {
                            val container = binding.adContainer
                            ad.show2(currentActivity, container, AdLoadListener(this@RewardAdDialog2))
                        }
                    }
                }

                // Re-enables the button and starts the fallback unless it is already running.
                override fun onAdTimeout() {
                    adCallbackReceived = true
                    progressDialog.dismissAllowingStateLoss()
                    binding.actionButton.setClickable(true)
                    if (!fallbackShown) {
                        showFallbackAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * The order is: finish the host activity, set the flag, then show the loading dialog. From
     * that point a late primary load no longer shows its ad.
     */
    fun showFallbackAd() {
        finishHostActivity()
        fallbackShown = true
        val supportFragmentManager = requireActivity().supportFragmentManager
        adLoadingDialog.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
        lifecycleScope.launch {
            delay(300)
            binding.adContainer.makeInvisible()
        }
        AdAnalytics.EventTracker.getInstance()
            .reportLoad(getScreenName() + StringDecoder.decode("", ""))
        AdManager.getTrackingConfig().loadAd(
            2002,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    AdAnalytics.EventTracker.getInstance().reportSuccess(
                        getScreenName() + StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    AdManager.getTrackingConfig().trackAd(1024)
                    AdManager.getTrackingConfig().trackAd(1012)
                    // The loading dialog closes 300 ms after the load, and the ad is invoked 100
                    // ms later. With the one-second wait inside AdFlyweightShowLambda, show2 runs
                    // about 1.4 s after the load.
                    lifecycleScope.launch {
                        delay(300)
                        adLoadingDialog.dismissAllowingStateLoss()
                        delay(100)
                        AdFlyweightShowLambda(ad, this@RewardAdDialog2)()
                    }
                }

                // On timeout, the user sees a toast, the button becomes clickable again and
                // AdActivity2 opens with the same request code that onInitialize uses.
                override fun onAdTimeout() {
                    adLoadingDialog.dismissAllowingStateLoss()
                    ToastHelper.showToast(
                        "",
                        "",
                        ToastUtils
                    )
                    binding.actionButton.setClickable(true)
                    AdManager.getTrackingConfig().trackAd(1020)
                    startActivityForResult(
                        Intent(requireActivity(), AdActivity2::class.java),
                        1012
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Fills the screen with no dimming behind the dialog.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f
    override fun getGravity(): Int = 48

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    /**
     * Only request code 1012 together with result code 1012 shows the typed dialog and then
     * dismisses this dialog 300 ms later. Any other result only reaches super.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1012 && resultCode == 1012) {
            val activity = requireActivity()
            showTypedDialog(activity)
            lifecycleScope.launch {
                delay(300)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Set only by the primary load callbacks and never reset here.
     */
    var adCallbackReceived: Boolean = false
    val adAlreadyShown get() = fallbackShown

    /**
     * Both checks read adCallbackReceived. pulseAndLoadAd starts a fresh pulse on actionIcon and
     * loads at once, without onButtonClick's delays.
     */
    companion object {
        fun isAdCompleted(dialog: RewardAdDialog2) = dialog.adCallbackReceived
        fun peekAdLoaded(dialog: RewardAdDialog2) = dialog.adCallbackReceived
        fun pulseAndLoadAd(dialog: RewardAdDialog2) {
            dialog.createPulseAnimator(dialog.binding.actionIcon).start()
            dialog.loadRewardAd()
        }
    }
    /**
     * Set only in showFallbackAd and never cleared. adAlreadyShown exposes it.
     */
    var fallbackShown: Boolean = false

}
