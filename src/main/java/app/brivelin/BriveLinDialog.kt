/*
 * Shows a full-screen, undimmed dialog that cannot be cancelled, whose button pops in with a scale
 * animation before a ring view starts spinning. Tapping the button reports a click, adds a
 * BriveLinFragment to the activity and dismisses this dialog.
 */
package app.brivelin

import ad.listener.EventTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.base.BaseBindingDialogFragment
import app.databinding.BriveLinDialogBinding
import app.window.WindowHelper
import app.util2.StringDecoder
import com.mob.ui.brivelin.BriveLinDialog as BriveLinFragment

class BriveLinDialog : BaseBindingDialogFragment<BriveLinDialogBinding>() {

    /**
     * Full width and height with zero dim cover the screen without darkening what lies beneath.
     */
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BriveLinDialogBinding =
        BriveLinDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        WindowHelper.setFullScreen(requireActivity(), false)
        setCancelOnTouchOutside(false)
        // With the line above, this leaves the button as the only way to close the dialog.
        isCancelable = false
        // 弹簧弹出动画
        ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.button.scaleX = value
                binding.button.scaleY = value
            }
            // A tension of 1.3 makes the scale pass 1 and settle back, so the button briefly grows
            // past full size.
            interpolator = OvershootInterpolator(1.3f)
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // This starts only after the pop-in ends; with a target of 360, restart mode
                    // and infinite repeats, the ring makes one full turn every 7 seconds.
                    ObjectAnimator.ofFloat(binding.ring, StringDecoder.decode("", ""), 360f).apply {
                        duration = 7000
                        interpolator = LinearInterpolator()
                        repeatMode = ObjectAnimator.RESTART
                        repeatCount = ObjectAnimator.INFINITE
                    }.start()
                }
            })
            start()
        }

        binding.button.setOnClickListener {
            EventTracker.reportClick(StringDecoder.decode("", ""))
            // Both this commit and the dismiss allow state loss, so a tap still works after the
            // activity has saved its state.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(BriveLinFragment(), StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }

    }
}
