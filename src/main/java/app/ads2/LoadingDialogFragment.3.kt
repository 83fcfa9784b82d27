/*
 * Runs a full-screen, non-cancellable loading dialog that plays a chained entrance animation and
 * then hands off to a rewarded-ad flow. Pressing the start button, or either countdown reaching
 * zero, clears the button's clickable flag and calls showAdDialog, which shows adDialog and loads
 * slot 2001. A loaded ad is shown into adLayout after one second, and adTolzEventListener receives
 * its events. Failure or timeout dismisses adDialog and re-enables the button. A reward starts a
 * task and then calls onInitialize, which closes this fragment. The start button's isClickable
 * flag is the shared guard that keeps manual and countdown presses from starting a second load.
 */
package app.ads2

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.base.AppConfigManager
import app.databinding.DialogLoadingBinding
import app.device.AdCoroutineHelper
import app.device.ToastUtils
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTypedDialog
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.error.codes.BaseError
import ads.event.AdEvent
import kotlinx.coroutines.delay
import app.ads.AdSettings
import app.base.AppForegroundTracker
import ad.listener.AdAnalytics
import app.task.CompositeTaskManager

class LoadingDialogFragment : BaseBindingFragment<DialogLoadingBinding>() {
    /**
     * Multiplier applied to every animator duration and to the coroutine delays, so at 1 each
     * value is the literal number of milliseconds.
     */
    private val durationScale = 1L
    /**
     * Wall-clock milliseconds recorded when the outer ring's fade begins.
     */
    private var startTime = 0L

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getGravity(): Int = Gravity.TOP
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Dims the window behind the dialog at 90 percent.
     */
    override fun getDimAmount(): Float = 0.9f

    /**
     * Built on first use, either from showAdDialog or from adDialogOf, and then the same instance
     * is shown and dismissed for every attempt.
     */
    private val adDialog by lazy {
        ViewSupplier()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLoadingBinding.inflate(inflater, container, false)

    override fun initViews() {
        // With both touch-outside and back cancellation disabled, the dialog closes only through
        // the ad flow or onInitialize.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // Its start listener records startTime and starts the spinner pulse, both at the moment
        // the whole sequence begins.
        val ringFadeIn = ObjectAnimator.ofFloat(binding.ringOuter, StringDecoder.decode("", ""), 0f, 1f).apply {
            duration = durationScale * 250
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    startTime = System.currentTimeMillis()
                    binding.spinner.startPulse()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // The inner ring is made visible only when its own animator starts, and its value then
        // runs from 0.15 up to 1.
        val innerRingFadeIn = ObjectAnimator.ofFloat(binding.ringInner, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = durationScale * 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.ringInner.showView()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Starting this 300 ms decelerating turn also launches DelayedStartCoroutine, which waits
        // the same 300 ms. The close mark therefore plays as the turn finishes.
        val ringRotate = ObjectAnimator.ofFloat(binding.ringInner, StringDecoder.decode("", ""), 0f, 360f).apply {
            interpolator = DecelerateInterpolator()
            duration = durationScale * 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    lifecycleScope.launch {
                        DelayedStartCoroutine()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // The card animators come in pairs with equal ranges and durations. Only the second of
        // each pair gets a chaining listener, so the sequence advances once per pair.
        val scaleCard1 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = durationScale * 300
        }

        val scaleCard2 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = durationScale * 300
        }

        val scaleCardBack1 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = durationScale * 230
        }

        val scaleCardBack2 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = durationScale * 230
        }

        val scaleCardNormal1 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = durationScale * 150
        }

        val scaleCardNormal2 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = durationScale * 150
        }

        val fadeInImage = ObjectAnimator.ofFloat(binding.glow, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = durationScale * 150
        }

        val scaleCardNormal12 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.02f, 1f).apply {
            duration = durationScale * 190
        }

        val scaleCardNormal22 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.02f, 1f).apply {
            duration = durationScale * 190
        }

        // Moves the content upward by the loading_slide_distance dimension while the next animator
        // lowers the content from 1 to 0.
        val checkNextSlide1 = ObjectAnimator.ofFloat(binding.content, StringDecoder.decode("", ""), 0f, -resources.getDimension(R.dimen.loading_slide_distance)).apply {
            interpolator = DecelerateInterpolator()
            duration = durationScale * 150
        }

        val checkNextSlide2 = ObjectAnimator.ofFloat(binding.content, StringDecoder.decode("", ""), 1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = durationScale * 150
        }

        val fadeInPercent = ObjectAnimator.ofFloat(binding.label, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = durationScale * 230
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.label.showView()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // The chain runs 300 ms of growth to 1.1, then 230 ms back to 0.95, then 150 ms to 1.02,
        // then 190 ms to 1. The slide starts at 870 ms and the percent label at 1020 ms.
        scaleCard2.addListener(DualAnimatorStarter(scaleCardBack1, scaleCardBack2))
        scaleCardBack2.addListener(DualAnimatorStarterAlt(scaleCardNormal1, scaleCardNormal2))
        // When the card begins its 150 ms settle, the glow is shown and starts fading in at the
        // same time.
        scaleCardNormal2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.glow.showView()
                fadeInImage.start()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleCardNormal2.addListener(DualAnimatorStarterSecond(scaleCardNormal12, scaleCardNormal22))

        // The close mark hides itself once its animation has ended.
        binding.closeButton.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.closeButton.hideView()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        scaleCardNormal22.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    AnimationSequenceCoroutine(checkNextSlide1, checkNextSlide2, fadeInPercent)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // These five animators start together, and every other animator is reached through their
        // listeners.
        ringFadeIn.start()
        innerRingFadeIn.start()
        ringRotate.start()
        scaleCard1.start()
        scaleCard2.start()

        // Uses floating-point division, so count 3 with divisor 4 shows 0.75, and a zero divisor
        // shows Infinity or NaN rather than throwing.
        binding.percentText.text = (
            AppConfigManager.getLimits().count.toFloat() / AppConfigManager.getLimits().divisor
            ).toString()

        // The shorter countdown auto-presses the start button on finish. performClick calls the
        // listener even on a non-clickable view, so the isClickable check is what stops a repeated
        // load.
        AdCoroutineHelper.startCountdown(7, lifecycleScope,
            onTick = {
                binding.progressText.text = "$it" + StringDecoder.decode("", "")
            },
            onFinish = {
                val view = binding.startButton
                if (view.isClickable) {
                    view.performClick()
                }
            })

        // Zero-pads values below 10 before wrapping them in the decoded text, so 7 displays as 07
        // and 42 as 42.
        AdCoroutineHelper.startCountdown(60, lifecycleScope,
            onTick = {
                val timeValue = "${if (it < 10) "0$it" else it}"
                binding.countdownText.text = StringDecoder.decode("", "") +timeValue + StringDecoder.decode("", "")
            },
            onFinish = {
                val view = binding.startButton
                if (view.isClickable) {
                    // Reached only if neither the user nor the 7-second countdown has already
                    // pressed the button.
                    view.performClick()
                }
            })

        // Clears clickability before loading so that countdown finishes skip their click. The load
        // callbacks set it back to true on timeout or failure.
        binding.startButton.setOnClickListener {
            it.isClickable = false
            showAdDialog()
        }
    }

    /**
     * Starts AdInitCoroutine on this fragment's lifecycleScope, shows the activity's typed dialog,
     * and then dismisses this fragment. Using dismissAllowingStateLoss lets the dismissal proceed
     * even after the activity's state has been saved.
     */
    override fun onInitialize() {
        lifecycleScope.launch {
            AdInitCoroutine()
        }
        activity?.showTypedDialog()

        dismissAllowingStateLoss()
    }

    /**
     * Shows adDialog, hides skipLabel, reports the show event, and then requests slot 2001 with
     * callbacks tied to this fragment's lifecycleScope.
     */
    private fun showAdDialog() {
        // 显示广告对话框
        adDialog.show(
            requireActivity().supportFragmentManager,
            StringDecoder.decode("", "")
        )
        binding.skipLabel.makeInvisible()
        EventTracker.reportShow(StringDecoder.decode("", ""))

        AdManager.getInstance().loadAd(
            2001,
            callback = object : AdLoadCallback {
                // Reports completion, asks the manager to show slot 1022, and separately shows the
                // loaded ad after the one-second delay in showAdAfterDelay.
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    EventTracker.reportComplete(StringDecoder.decode("", ""))
                    AdManager.getInstance().showLoadedAd(1022)
                    lifecycleScope.launch {
                        showAdAfterDelay(adFlyweight)
                    }
                }

                // Undoes showAdDialog's effects by closing adDialog, showing a toast, and
                // re-enabling the start button so another press can retry.
                override fun onAdTimeout() {
                    adDialog.dismissAllowingStateLoss()
                    ToastHelper.show(
                        "",
                        "",
                        ToastUtils
                    )
                    binding.startButton.isClickable = true
                }
            },
            scope = this.lifecycleScope
        )
    }

    // Starts both animators once the observed animation ends.
    private class DualAnimatorStarter(
        private val first: Animator,
        private val second: Animator
    ) : Animator.AnimatorListener {
        /**
         * Android fires onAnimationEnd after onAnimationCancel too, so a cancelled trigger still
         * starts both follow-up animators.
         */
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // Starts both animators once the observed animation ends.
    private class DualAnimatorStarterAlt(
        private val first: Animator,
        private val second: Animator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // Starts both animators once the observed animation ends.
    private class DualAnimatorStarterSecond(
        private val first: Animator,
        private val second: Animator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Give the nested listener classes access to a given fragment's binding and its lazily created
     * ad dialog.
     */
    companion object {
        fun bindingOf(dialog: LoadingDialogFragment) = dialog.binding
        fun adDialogOf(dialog: LoadingDialogFragment) = dialog.adDialog
    }

    /** The close mark plays once the inner ring has turned. */
    private suspend fun DelayedStartCoroutine() {
        // Waits exactly as long as ringRotate runs; both are started from the same
        // onAnimationStart.
        delay(durationScale * 300)
        binding.closeButton.playAnimation()
    }

    /** The content slides up and fades, then the percentage fades in. */
    private suspend fun AnimationSequenceCoroutine(slide: Animator, fade: Animator, percent: Animator) {
        slide.start()
        fade.start()
        // Matches the 150 ms slide and fade, so the percentage label begins as they finish.
        delay(durationScale * 150)
        percent.start()
    }

    /** Shows the follow-up ad (slot 1022) in the dialog's ad layout. */
    class tolzEventListener(val dialog: LoadingDialogFragment) : AdLoadCallback {
        /**
         * Returns without showing anything when no activity is in the foreground. The null
         * listener means no events come back from this follow-up ad.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            val activity = AppForegroundTracker.instance.currentActivity ?: return
            adFlyweight.show2(activity, bindingOf(dialog).adLayout, null)
        }

        override fun onAdTimeout() {}
    }

    /**
     * Looks up the foreground activity only after the one-second wait, and nothing is shown if
     * currentActivity is null at that moment.
     */
    suspend fun showAdAfterDelay(adFlyweight: FlyweightAd2) {
        delay(1000L)
        val activity = AppForegroundTracker.instance.currentActivity
        if (activity != null) {
            adFlyweight.show2(activity, bindingOf(this).adLayout, adTolzEventListener(this, activity))
        }
    }

	/**
	 * Receives events for the slot 2001 ad. It holds the fragment and the activity that was in the
	 * foreground when showAdAfterDelay ran.
	 */
	class adTolzEventListener(val dialog: LoadingDialogFragment, val activity: Activity) : AdEventListener {

		override fun onAdLoaded() {

			// On load it closes adDialog and calls markLaunched before reporting, and then
			// schedules the follow-up slot work.
			adDialogOf(dialog).dismissAllowingStateLoss()

			dialog.markLaunched()

			AdAnalytics.reportLoad(StringDecoder.decode("", ""))

			dialog.lifecycleScope.launch {
				// Five seconds after load, slot 1040 is configured with a dimension converted to
				// whole pixels by toInt truncation, and slot 1020 is configured with no size.
				delay(5000L)

				val ad2Layout = activity.resources.getDimension(R.dimen.G4687ttttGt).toInt()
				AdManager.getInstance().configureSlot(1040, ad2Layout)
				AdManager.getInstance().configureSlot(1020)

				// The follow-up slot 1022 is loaded, with tolzEventListener as its callback, only
				// when AdSettings reports ads enabled.
				if (!AdSettings.isAdDisabled()) {
					AdAnalytics.reportShowLoad(StringDecoder.decode("", ""))

					AdManager.getInstance().loadAd(1022, callback = tolzEventListener(dialog), scope = dialog.lifecycleScope)

				}

			}

		}

		/**
		 * Mirrors onAdTimeout, so a failed show leaves the button ready for another attempt.
		 */
		override fun onAdFailed(adError: BaseError) {
			adDialogOf(dialog).dismissAllowingStateLoss()
			ToastHelper.show("", "", ToastUtils)
			bindingOf(dialog).startButton.isClickable = true
		}

        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {

            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

			AdAnalytics.reportAwardLoad(StringDecoder.decode("", ""))

			// A null stored reward counts as 0. A price of 2,500,000 plus a stored 600,000 totals
			// 3,100,000 and selects the first key, while a total of exactly 3,000,000 selects the
			// second.
			val priceInfo = FirstTaskStore.getAdReward()

			// The task key depends on whether the combined price exceeds the threshold
			val p = if (price + (priceInfo?.price ?: 0) > 3000000L) StringDecoder.decode("", "") else StringDecoder.decode("", "")

            // The event carries every reward field except requestId.
            CompositeTaskManager.startTask(p, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))

            // Calling onInitialize after the reward task starts closes this loading fragment and
            // shows the activity's typed dialog.
            dialog.onInitialize()

		}

		/**
		 * Closing the ad only reports the close event; dismissal and button state are handled in
		 * onAdLoaded and onAdFailed.
		 */
		override fun onAdClosed() {
            AdAnalytics.reportClose(StringDecoder.decode("", ""))
		}

	}
}
