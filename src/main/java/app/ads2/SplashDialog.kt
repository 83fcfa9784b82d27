/*
 * Shows a full-screen splash dialog that cannot be cancelled. It plays a sound, shows a counter
 * built from the configured limits, and fades in its splash view before scaling up a second layer.
 * If the package check passes it loads an ad into its container; otherwise, or when the ad times
 * out, fails or rewards, it runs a four-tick countdown whose completion clicks the skip button.
 * The skip handler dismisses the dialog, posts a skip event and requests a follow-up ad. Delays
 * and countdowns run in lifecycleScope, so they stop when that lifecycle ends.
 */
package app.ads2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads3.WalletPlaceholder
import app.animation2.AdRequestHelper
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.InviteDialog
import app.device.AdCoroutineHelper
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.sound.SoundPlayer
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashDialog : BaseBindingDialogFragment<InviteDialog>() {

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Together with the gravity, height and width overrides, this makes the dialog fill the screen
     * from the top over a nearly opaque dim.
     */
    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // Not cancelable on outside touch
        setCancelOnTouchOutside(false)
        // Not cancelable (pressing back will not dismiss the dialog)
        setCancelable(false)

        SoundPlayer.play(R.raw.dialog_sound)

        // Set counter original display data
        val appConfigManager = AppConfigManager
        // The count is read in hundredths: the remainder by 100 decides between a whole-number and
        // a fractional display.
        val count = appConfigManager.getLimits().count
        // Remainder for decimal part
        val remainder = count % 100
        if (remainder == 0) {
            // One zero per integer digit
            val countZeroCount = count / 100
            // The number of integer digits sets how many zeros are shown, e.g. 500 gives 5, one
            // digit, and 1200 gives 12, two digits.
            val countZeroConvertCount = countZeroCount.toString().length
            val countData: String = FirstTaskStore.zerosOf(countZeroConvertCount)
            binding.counter.setValue(countData, false)
        } else {
            // For 250 this gives 2.5 as a float string; the lengths of its two split parts size
            // the zero-padded integer and fraction.
            val convertCountData: String = (count / 100f).toString()
            val split: List<String> =
                convertCountData.split(StringDecoder.decode("", ""))
            // Integer part: zero-padded
            val integerAmount = FirstTaskStore.zerosOf(split[0].length)
            // Fraction part: zero-padded
            val decimalAmount = FirstTaskStore.zerosOf(split[1].length)
            // Combine the formatted parts and display
            binding.counter.setValue("$integerAmount.$decimalAmount", false)
        }


        if (remainder == 0) {
            // Integer division when the count is a whole multiple of 100, e.g. 300 with a divisor
            // of 100 shows 3; otherwise float division keeps the fraction, so 250 shows 2.5.
            val counterData = (count / appConfigManager.getLimits().divisor).toString()
            binding.counter.setValue(counterData, false)
        } else {
            val counterData =
                (count.toFloat() / appConfigManager.getLimits().divisor).toString()
            binding.counter.setValue(counterData, false)
        }

        // Chained entrance: after 500 ms the splash view fades from 0.2 to full alpha over 150 ms,
        // and only when that ends is the layer scaled in.
        lifecycleScope.launch {
            delay(500)
            showView(binding.splashView)
            val va: ValueAnimator = ValueAnimator.ofFloat(0.2f, 1.0f)
            va.setDuration(150)
            va.addUpdateListener { animation ->
                updateAlpha(this@SplashDialog, va, animation)
            }
            va.addListener(object : Animator.AnimatorListener {


                override fun onAnimationStart(p0: Animator) {
                }


                override fun onAnimationEnd(p0: Animator) {
                    // Starts only after the fade ends, waits 180 ms, then grows the layer linearly
                    // from 70% to full size over 250 ms.
                    lifecycleScope.launch {
                        delay(180)
                        showView(binding.layer)
                        val anim1 = ValueAnimator.ofFloat(0.7f, 1.0f)
                        anim1.setDuration(250)
                        anim1.setInterpolator(LinearInterpolator())
                        anim1.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(mValueAnimator: ValueAnimator) {
                                binding.layer.setScaleX((anim1.getAnimatedValue() as Float))
                                binding.layer.setScaleY((anim1.getAnimatedValue() as Float))
                            }
                        })
                        anim1.start()
                    }

                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            va.start()
        }


        val targetPkgName = StringDecoder.decode("", "")



        // The ad path runs only when the decoded name equals this app's package name; any other
        // result goes straight to the countdown.
        if(targetPkgName ==  context?.packageName ){
            loadAd()
        }else{
            // Start countdown, skip after completion
            showFallbackAd()
        }
        // Click to cancel the dialog
        binding.skipButton.setOnClickListener { v: View? ->
            v!!.isClickable = false
            // The view is made unclickable first so the countdown's completion check sees the skip
            // as done and does not click it again.
            dismissAllowingStateLoss()
            ServiceLocator.get(EventBus::class.java).post(SplashSkippedEvent::class.java.name, SplashSkippedEvent(), 0L)
            // After dismissal, the skip also posts a request for a WalletPlaceholder through the
            // shared EventBus.
            AdRequestHelper.requestAd(
                "",
                "",
                WalletPlaceholder::class.java.name,
                ServiceLocator.get(
                    EventBus::class.java
                ),
                WalletPlaceholder::class.java.name,
                WalletPlaceholder(),
                0L
            )
        }
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Called from initViews and from the timeout, failure and reward callbacks; each call starts a
     * new four-tick countdown in lifecycleScope.
     */
    fun showFallbackAd() {
        lifecycleScope.launch {
            showView(binding.countdownText)
            AdCoroutineHelper.startCountdown(4,
                    lifecycleScope,
                    { remainingTime: Int ->
                        // Called on each tick
                        if (remainingTime == 0) {
                            // At zero the label is hidden instead of showing 0.
                            hideView(binding.countdownText)
                        } else {
                            binding.countdownText.text = remainingTime.toString() + StringDecoder.decode(
                                "",
                                ""
                            )
                        }
                    }) {
                        // Called on completion, click skip button
                        if (binding.skipButton.isClickable) {
                            // Only clicks if the user has not already skipped, since the skip
                            // handler clears isClickable before dismissing.
                            binding.skipButton.performClick()
                        }
                    }
        }
    }

    override  fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InviteDialog {
        return InviteDialog.inflate(inflater, container, false)
    }

    /**
     * Copies the animator's current value into the splash view's alpha on each frame, giving the
     * fade from 0.2 to 1.0.
     */
    private  fun updateAlpha(splashDialog: SplashDialog, animation: ValueAnimator, alpha: ValueAnimator) {
        splashDialog.binding.splashView.alpha = animation.animatedValue as Float

    }

    fun loadAd() {
        // The same slot id is released as soon as an ad arrives, before that ad is shown.
        AdManager.getInstance().loadAd(1020,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        // Ad show reporting
                        AdAnalytics.reportShow(getScreenName() + StringDecoder.decode("", ""))
                        AdManager.getInstance().releaseAd(1020)
                        // Show the ad
                        adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                            override fun onAdLoaded() {
                                // Ad close reporting
                                AdAnalytics.reportClose(getScreenName() + StringDecoder.decode("", ""))
                            }
                            override fun onAdClosed() {
                                // Ad close reporting
                                AdAnalytics.reportClose(getScreenName() + StringDecoder.decode("", ""))
                            }

                            // A failed show still lets the user leave: the countdown ends by
                            // clicking skip.
                            override fun onAdFailed(adError: BaseError) {
                                // Ad show failed, fall back to the countdown
                                showFallbackAd()
                            }

                            // After a reward is reported, the countdown starts so the dialog
                            // closes itself.
                            override fun onAdRewarded(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // Reward reporting
                                AdAnalytics.reportReward(getScreenName() + StringDecoder.decode("", ""))
                                // Ad played to completion (reward)
                                showFallbackAd()
                            }


                        })
                    }
                    // With no ad in time, the dialog falls back to the countdown.
                    override fun onAdTimeout() {
                        showFallbackAd()
                    }

                }, scope = lifecycleScope)
    }
}
