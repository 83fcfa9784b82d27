/*
 * Full-screen ad-loading dialog: after an entrance animation it spins a loader, counts up an
 * amount label and runs a countdown that presses the confirm button by itself if nobody has tapped
 * it. On confirm, reward mode closes the dialog and launches an activity, while the other mode
 * asks AdManager to load an ad with this dialog as the callback. The load callbacks then show the
 * ad, report a failure or start a task on reward. Separately, a TaskRecord subscription can
 * replace this dialog with a coin dialog.
 */
package app.animation2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import app.ad.AdDialogShower
import app.animation.createDialogEnterAnimator
import app.animation.createPressShrinkAnimator
import app.base.BaseBindingDialogFragment
import app.device.AdCoroutineHelper
import app.device.AppContext
import app.device.ToastUtils
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.launch.VendorHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinDialog
import databinding.AdLoadingBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements both the load callback and the ad event listener, so one instance receives the load
 * result and, because it passes itself to show2, the events of the shown ad.
 */
class AdLoadingDialog : BaseBindingDialogFragment<AdLoadingBinding>(), AdLoadCallback, AdEventListener {
    private var rewardMode = false
    /**
     * Sends the dismiss notification first, then shows the ad inside binding.layout with this
     * dialog as the listener, so reward and close events come back here.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogDismiss()
        adFlyweight.show2(requireActivity(), binding.layout, this)
    }

    override fun onAdLoaded() {

    }

    /**
     * Makes the confirm button clickable again, since the click handler disabled it, so the user
     * can retry; the countdown's auto-confirm also checks this flag.
     */
    override fun onAdFailed(adError: BaseError) {
        ToastUtils.d(StringDecoder.decode("", ""))
        binding.confirmButton.isClickable = true
        notifyDialogCancel()
        notifyDialogDismiss()
    }

    override fun onAdTimeout() {
        ToastUtils.d(StringDecoder.decode("", ""))
        binding.confirmButton.isClickable = true
        notifyDialogDismiss()
    }

    /**
     * Passes the reward's identifiers, price and activity time unchanged into the AdEvent handed
     * to the task manager.
     */
    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        notifyDialogDismiss()
        showWithText(StringDecoder.decode("", ""))
        CompositeTaskManager.startTask(StringDecoder.decode("", ""),
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    override fun onAdClosed() {

    }

    override fun getScreenName(): String {
        // Reward mode takes priority; showSkip only decides the name when rewardMode is false,
        // giving three possible screen names.
        return when (rewardMode) {
            true -> StringDecoder.decode("", "")
            else -> when (showSkip) {
                true -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
        }
    }

    private var showSkip = false

    /**
     * A zero dim amount and MATCH_PARENT in both dimensions make the dialog cover the screen with
     * no dimmed backdrop.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdLoadingBinding {
        return AdLoadingBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Both flags default to false when the argument is absent; the keys must match those
        // written in newInstance.
        rewardMode = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        showSkip = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        setCancelOnTouchOutside(false)
        setCancelable(false)
        val pressAnimator = createPressShrinkAnimator(binding.confirmButton)
        // Create rotation animator
        val rotationAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animator ->
                val angle = animator.animatedValue as Float
                binding.spinner.rotation = angle
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        val dialogEnterAnimator = createDialogEnterAnimator(binding.layer)
        dialogEnterAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The press pulse, the spinner and the showAd(2001) request start only once the
            // entrance animation has finished.
            override fun onAnimationEnd(animation: Animator) {
                pressAnimator.start()
                // Start animations
                rotationAnimator.start()
                AdManager.AdPlacement.get().showAd(2001)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animators += listOf(dialogEnterAnimator, pressAnimator, rotationAnimator)
        dialogEnterAnimator.start()
        // After 250 ms the amount label is animated from 0 to 6.66 over 1200 ms, speeding up
        // toward the end.
        lifecycleScope.launch {
            delay(250)

            val sizeAnimator = ValueAnimator.ofFloat(0f, 6.66f).setDuration(1200L)
            sizeAnimator.interpolator = AccelerateInterpolator()
            sizeAnimator.addUpdateListener(NumberUpdateListener(binding.amountText,  StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""))
            sizeAnimator.start()
        }
        // Countdown: one tick per second, then auto-confirm if still possible
        var seconds = 4
        // Each emission shows the current value and then decrements it, so the first tick shows 4,
        // the next 3, and so on.
        AdCoroutineHelper.tickFlow(delay = 1.toDuration(DurationUnit.SECONDS), count = seconds)
            .onEach {
                binding.countdownText.text = getString(R.string.time_seconds_format_a, seconds)
                seconds--
            }
            .onCompletion { cause ->
                if (cause != null) return@onCompletion
                showView(binding.cancelButton)
                setCancelOnTouchOutside(false)
                setCancelable(false)
                // If the user already tapped confirm, the button is no longer clickable, so this
                // does not start a second load.
                if (binding.confirmButton.isClickable) {
                    binding.confirmButton.performClick()
                }
            }
            .launchIn(lifecycleScope)

        // Confirm button click
        binding.confirmButton.setOnClickListener {
            // Disabling the button first blocks repeated taps and the countdown's auto-click; only
            // an ad failure or timeout re-enables it.
            it.isClickable = false
            if (rewardMode) {
                EventTracker.instance.reportClick(StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
                // The !! throws if the application context has not been set.
                VendorHelper.launchActivity(AppContext.appContext!!, StringDecoder.decode("", ""))
            } else {
                EventTracker.instance.reportClick(StringDecoder.decode("", ""))
                notifyDialogAffirm()
                // Reports the click and the affirm notification, then loads ad 2000, with the
                // result delivered to this dialog's callback methods inside its lifecycle scope.
                AdManager.AdPlacement.get().loadAd(2000, callback = this, scope = lifecycleScope)
            }
        }

        // Cancel button click
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Events are delivered only while this dialog is at least STARTED; a record with the
        // matching position shows a coin dialog for its reward and then closes this dialog.
        ServiceLocator.instance.get(EventBus::class.java)
            .subscribe<TaskRecord>(
                lifecycleOwner = this,
                minActiveState = Lifecycle.State.STARTED,
                eventName = TaskRecord::class.java.getName()
            ) {
                if (it.position == StringDecoder.decode("", "")){
                    val dialog = createCoinDialog(it.reward)
                    val manager = requireActivity().supportFragmentManager
                    AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
                    notifyDialogDismiss()
                    notifyDialogCancel()
                    dismissAllowingStateLoss()
                }
            }
    }

    companion object {
        /**
         * isO becomes rewardMode and isOAttach becomes showSkip when initViews reads the arguments
         * back.
         */
        fun newInstance(isO: Boolean, isOAttach: Boolean): AdLoadingDialog {
            val dialog = AdLoadingDialog()
            val bundle = Bundle()
            bundle.putBoolean(StringDecoder.decode("", ""), isO)
            bundle.putBoolean(StringDecoder.decode("", ""), isOAttach)
            dialog.arguments = bundle
            return dialog
        }
    }
}
