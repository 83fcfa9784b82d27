/*
 * Shows a borderless, non-modal message box pinned near the top centre of the host activity, with
 * a main and a secondary line of text. onCreate sets up the window, fills in the text and starts a
 * six-second alpha animation whose update callback fades the root and both text views together.
 * When the animation ends, the dialog dismisses itself, unless the activity is finishing or
 * destroyed. onStart then sets the window's size and vertical offset from dimension resources.
 */
package app.fontsize

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.binding.DialogLayoutBinding
import com.app.mobile.ui.core.R

class AutoDismissDialog(val activity: Activity, val message:String, val subMessage:String) : Dialog (activity){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        window?.setDimAmount(0f)
        // Without focus, the dialog does not take key input, so the screen underneath keeps
        // working while it shows.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Window features must be requested before setContentView, so this has to stay above the
        // inflate and setContentView calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        // Back press and outside taps are both ignored, so the animation end is the only dismissal
        // path inside this class.
        setCancelable(false)
        val binding = DialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.messageView.text = message
        binding.subMessageView.text = subMessage
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fades in and out twice over six seconds, then dismisses itself
        val animator = ValueAnimator.ofFloat(1f,1f, 0f,1f,1f, 0f).apply {
            // Six keyframes give five 1.2 s segments: hold at 1, fade to 0, back to 1, hold, then
            // fade to 0.
            duration = 6000
            addUpdateListener { updateAlpha(binding,it) }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Skips dismiss once the host activity is going away, since its window may already
                // be gone.
                if(!activity.isFinishing && !activity.isDestroyed)
                    dismiss()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        animator.start()
    }

    private fun updateAlpha(binding: DialogLayoutBinding, animator: ValueAnimator) {
        val floatValue = animator.animatedValue as Float
        binding.root.alpha = floatValue
        binding.messageView.alpha = floatValue
        binding.subMessageView.alpha = floatValue
    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            // Set in onStart, after the content view exists, so the fixed size and offset replace
            // the default layout parameters.
            width= context.resources.getDimension(R.dimen.FmFmmmm2380).toInt()
            height = context.resources.getDimension(R.dimen.KuKuu2794uu).toInt()
            // With TOP gravity, y is the downward offset from the top edge.
            y = context.resources.getDimension(R.dimen.K296Kuuuuu).toInt()
        }
    }

}
