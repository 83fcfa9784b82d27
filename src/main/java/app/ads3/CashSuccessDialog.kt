/*
 * Shows a full-screen, non-cancelable dialog that displays a cash amount passed in through its
 * arguments bundle. newInstance stores the amount under a decoded key, and initViews reads it back
 * with a decoded key, or uses a decoded default if it is missing. An overshooting scale-and-fade
 * entrance runs first, and its end callback starts three endlessly reversing animators. The close
 * button appears two seconds after setup, and the next button opens a task dialog before
 * dismissing this one.
 */
package app.ads3

import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.device.showView
import app.util2.StringDecoder
import com.app.mobile.ui.core.createTaskDialog
import databinding.CashDialogBinding
import app.window.WindowHelper as WindowUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashSuccessDialog : BaseBindingDialogFragment<CashDialogBinding>() {

    /**
     * Holds the amount written into cashText; initViews replaces it with the value from the
     * arguments.
     */
    var cashNum: String = StringDecoder.decode("", "")

    companion object {
        // A null cashNum is stored as is, and the elvis fallback in initViews then substitutes the
        // decoded default.
        fun newInstance(cashNum: String?): CashSuccessDialog {
            val dialog = CashSuccessDialog()
            val args = Bundle()
            val key = StringDecoder.decode("", "")
            args.putString(key, cashNum)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Together with a zero dim amount, the dialog covers the whole window without darkening what
     * lies behind it.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashDialogBinding {
        return CashDialogBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so immersive mode is restored each time the dialog returns to the
        // foreground.
        WindowUtils.setImmersive(requireActivity(), true)
    }

    override fun initViews() {
        // Starts an ad preload through AdManager as soon as the views are being set up.
        AdManager.getInstance().preloadAd(2000)
        cashNum = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // With both disabled, only the two buttons below can close the dialog.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        // Each pass from full size to 90% takes 350 ms, so one in-and-out cycle of nextButton
        // takes 700 ms.
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.nextButton.scaleX = scale
                binding.nextButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350L
        }

        val breathAnimator = ValueAnimator.ofFloat(1f, 0.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.innerPulseView.scaleX = scale
                binding.innerPulseView.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350L
        }

        // shift diagonally back and forth
        val moveAnimator = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation ->
                val translateY = animation.animatedValue as Float
                binding.translateView.translationX =translateY
                binding.translateView.translationY = translateY
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350L
        }

        // Starts at 30% scale and opacity, and the overshoot briefly carries the value past 1.0
        // before it settles.
        val entranceAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.fadeScaleView.scaleX = scale
                binding.fadeScaleView.scaleY = scale
                binding.fadeScaleView.alpha = scale
            }
            interpolator = OvershootInterpolator()
            duration = 300L

            // After entrance, start repeating animations
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // Start repeating animations after entrance
                    pulseAnimator.start()
                    breathAnimator.start()
                    moveAnimator.start()
                }
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }

        // All four animators go into the base class's animators list, including the three loops
        // that have not started yet.
        animators += listOf(entranceAnimator, pulseAnimator, breathAnimator, moveAnimator)
        entranceAnimator.start()
        // Runs in the fragment's lifecycleScope, so the close button is not shown if that scope
        // ends within the 2000 ms delay.
        lifecycleScope.launch {
            delay(2000)
            binding.closeButton.showView()
        }

        binding.cashText.text = cashNum

        binding.nextButton.setOnClickListener {
            createTaskDialog(StringDecoder.decode("", "")).show(
                requireActivity().supportFragmentManager,
                StringDecoder.decode("", "")
            )
            // The task dialog is shown on the activity's fragment manager before this dialog is
            // dismissed, so it is not tied to this fragment. The state-loss variant lets the
            // dismissal go through even after state has been saved.
            dismissAllowingStateLoss()
        }

        // This button only appears after the two-second delay above.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
