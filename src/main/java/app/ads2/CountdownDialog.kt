/*
 * Full-screen, non-cancellable dialog that plays a sound, shows a configured count on a counter
 * view and animates its overlay and layer into view. initViews first writes a placeholder to the
 * counter, then the real value derived from AppConfigManager.limits, then starts a lifecycle-bound
 * coroutine that runs a fade-in of the overlay followed by a scale-in of the layer. The close
 * button is the only exit: it dismisses the dialog, schedules an AfterCloseEvent on the EventBus
 * from ServiceLocator, and passes a WalletPlaceholder event to AdRequestHelper.requestAd.
 */
package app.ads2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.animation2.AdRequestHelper
import app.ads3.WalletPlaceholder
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.AdRewardDialog
import app.device.showView
import app.events.EventBus
import app.events.ServiceLocator
import app.sound.SoundPlayer
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownDialog : BaseBindingDialogFragment<AdRewardDialog>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdRewardDialog.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.TOP

    /**
     * 0.9f dims the window behind the dialog almost completely.
     */
    override fun getDimAmount(): Float = 0.9f

    override fun initViews() {
        // Touch-outside and back dismissal are both turned off so the close button is the only way
        // out; the same two calls are repeated at the end of initViews.
        setCancelOnTouchOutside(false)
        isCancelable = false
        SoundPlayer.play(R.raw.dialog_sound)
        val config = AppConfigManager.limits
        val countValue = config.countValue
        // The remainder decides whether the count is whole hundreds: 300 gives 0 and takes the
        // whole-number branch, while 250 gives 50 and takes the decimal branch.
        val divisor = countValue % 100
        // Show a placeholder of the same width first, then the real value
        if (divisor == 0) {
            val actual = countValue / 100
            // For 300, actual is 3 and its text "3" has one digit, so zerosOf gets 1.
            val splits = actual.toString().length
            binding.counterView.setValue(FirstTaskStore.zerosOf(splits), forward = false)
        } else {
            val actual = countValue / 100f
            // For 250, actual is 2.5f, and the two parts of the split give the digit counts for
            // the placeholder's integer and fractional halves, which are joined with a dot.
            val splits = actual.toString().split(StringDecoder.decode("", ""))
            binding.counterView.setValue(
                value = FirstTaskStore.zerosOf(splits[0].length) + "." + FirstTaskStore.zerosOf(splits[1].length),
                forward = false
            )
        }
        if (divisor == 0) {
            // The real value is divided by limits.divisor instead of the fixed 100 used for the
            // placeholder, and forward = false is passed on both writes.
            val actual = countValue / AppConfigManager.limits.divisor
            binding.counterView.setValue(actual.toString(), forward = false)
        } else {
            val actual = countValue.toFloat() / AppConfigManager.limits.divisor
            binding.counterView.setValue(actual.toString(), forward = false)
        }
        // lifecycleScope ties this coroutine and the nested one to the dialog's lifecycle.
        lifecycleScope.launch {
            // After 500 ms the overlay is made visible and its alpha runs from 0.2 to 1 over 150
            // ms.
            delay(500)
            binding.overlay.showView()
            ValueAnimator.ofFloat(0.2f, 1f)
                .apply {
                    duration = 150
                    addUpdateListener {
                        binding.overlay.alpha = this.animatedValue as Float
                    }
                    addListener(object : Animator.AnimatorListener {

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The layer scale-in starts only once the fade has ended plus 180 ms,
                            // scaling both axes together from 0.7 to 1 over 250 ms at constant
                            // speed.
                            lifecycleScope.launch {
                                delay(180)
                                binding.layer.showView()
                                ValueAnimator.ofFloat(0.7f, 1f).apply {
                                    duration = 250
                                    interpolator = LinearInterpolator()
                                    addUpdateListener {
                                        binding.layer.scaleX = this.animatedValue as Float
                                        binding.layer.scaleY = this.animatedValue as Float
                                    }
                                }.start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }.start()
        }
        binding.closeButton.setOnClickListener { v ->
            v.isClickable = false
            dismissAllowingStateLoss()
            val closeEvent = AfterCloseEvent()
            // The event is keyed by its class name and scheduled with zero delay.
            ServiceLocator.get(EventBus::class.java).schedule(
                key = AfterCloseEvent::class.java.name,
                event = closeEvent,
                delayMs = 0L
            )
            val walletEvent = WalletPlaceholder()
            val name = WalletPlaceholder::class.java.name
            // The WalletPlaceholder class name is passed in two argument positions, along with the
            // same EventBus instance.
            AdRequestHelper.requestAd(
                "",
                "",
                name,
                ServiceLocator.get(EventBus::class.java),
                name,
                walletEvent,
                0
            )
        }
        isCancelable = false
        setCancelOnTouchOutside(false)
    }
}
