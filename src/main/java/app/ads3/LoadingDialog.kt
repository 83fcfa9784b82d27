/*
 * Shows a full-screen, non-cancellable loading overlay with no dim. It plays a short scale-in,
 * then loops a rotation and a pulsing fade while a ticker fills a progress bar and finally
 * dismisses the dialog. initViews builds three ValueAnimators, and the scale animator's end
 * listener is what starts the two looping ones. The companion extensions copy each animator's
 * current value onto the bound views. A local counter, shared with the ticker's onEach, drives the
 * progress value.
 */
package app.ads3

import app.window.WindowHelper
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.databinding.LoadingBinding
import app.device.AdCoroutineHelper
import app.util2.StringDecoder
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoadingDialog : BaseBindingDialogFragment<LoadingBinding>() {

    companion object {
        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }

        private fun LoadingDialog.updateRotation(animator: ValueAnimator) {
            val rotation = animator.animatedValue as Float
            binding.rotateView.rotation = rotation
        }

        private fun LoadingDialog.updateAlpha(animator: ValueAnimator) {
            val alpha = animator.animatedValue as Float
            binding.alphaView1.alpha = alpha
            binding.alphaView2.alpha = alpha
            binding.alphaView3.alpha = alpha
        }

        /**
         * The same value drives scale and alpha, so the view grows and fades in together, starting
         * at 0.3 size and 0.3 opacity.
         */
        private fun LoadingDialog.updateScale(animator: ValueAnimator) {
            val scale = animator.animatedValue as Float
            binding.scaleView.scaleX = scale
            binding.scaleView.scaleY = scale
            binding.scaleView.alpha = scale
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getDimAmount(): Float = 0f
    override fun getHeight(): Int = MATCH_PARENT
    override fun getWidth(): Int = MATCH_PARENT

    override fun initViews() {

        // Both calls are needed: one blocks taps outside the dialog, the other blocks the back
        // key, so only the ticker's completion closes it.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // Only the end value is given, so it turns from 0 up to 360 degrees. The linear
        // interpolator with RESTART keeps the speed steady across each wrap-around.
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { updateRotation(it) }
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // REVERSE makes the three views pulse 0.2 to 1.0 and back, 800 ms each way, without a
        // jump.
        val alphaAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            addUpdateListener { updateAlpha(it) }
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Starts the looping animations once the intro scale animation has finished
        class AnimatorRestartListener(
            private val firstAnimator: ValueAnimator,
            private val secondAnimator: ValueAnimator
        ) : Animator.AnimatorListener {

            override fun onAnimationCancel(animation: Animator) {
            }

            /**
             * Cancel does nothing, so the looping animators start only if the intro runs to its
             * natural end.
             */
            override fun onAnimationEnd(animation: Animator) {
                firstAnimator.start()
                secondAnimator.start()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }

        val scaleAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { updateScale(it) }
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(
                AnimatorRestartListener(
                    rotateAnimator,
                    alphaAnimator
                )
            )
        }

        // Only this animator is started directly; the other two wait for its end callback.
        scaleAnimator.start()

        // The count is read once as 100 when the ticker is created. The onEach block then
        // decrements the same variable, so the first tick sets progress 0, the second sets 1, and
        // so on.
        var secs = 100
        lifecycleScope.launch(Dispatchers.IO) {
            // Ticks every 30 ms, advancing the progress bar, then closes the dialog
            AdCoroutineHelper.tickerFlow(30.toDuration(DurationUnit.MILLISECONDS), count = secs)
                .onEach {
                    // launchIn collects in lifecycleScope, so this runs on its main dispatcher
                    // rather than on the IO coroutine that created the flow.
                    binding.progressView.setProgress(100 - secs)
                    secs--
                }
                .onCompletion { dismissAllowingStateLoss() }
                .launchIn(lifecycleScope)
        }
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.setWindowFlag(requireActivity(), true)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }
}
