/*
 * Shows an undimmed, non-focusable dialog without a title bar near the top centre of the host
 * activity. It displays a title and a message, animates their opacity, and dismisses itself when
 * the animation ends. onCreate configures the window, sets the content and starts the animator.
 * onStart then sizes and offsets the window from dimension resources. The host activity is kept so
 * the dismissal can be skipped once it is finishing or destroyed.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.binding.TimedHintBinding
import com.app.mobile.ui.core.R

class TimedHintDialog(val hostActivity: Activity, val title: String, val message: String) : Dialog(hostActivity){



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        window?.setDimAmount(0f)
        // Without focus the dialog takes no key input, so typing and the back key still reach the
        // activity beneath.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setCanceledOnTouchOutside(false)
        // Neither the back key nor an outside touch closes the dialog; only the end of the
        // animation does.
        setCancelable(false)

        val binding = TimedHintBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.titleText.text = title
        binding.messageText.text = message

        // A transparent background leaves only the inflated layout visible.
        window?.setBackgroundDrawable(ColorDrawable(0))


        // Fades the hint in and out over six seconds, then dismisses it while the host is still alive
        val animator = ValueAnimator.ofFloat(1f, 1f, 0f, 1f,1f,0f)
        // The six evenly spaced keyframes split the run into five segments, each a fifth of the
        // progress. Opacity holds at 1, fades to 0, returns to 1, holds, then fades to 0 at the
        // end.
        animator.apply {
            duration = 6000L
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.root.alpha = value
                binding.titleText.alpha = value
                binding.messageText.alpha = value
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Dismissing after the host window is gone would fail, so in that case the
                    // dialog is left alone.
                    if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        this@TimedHintDialog.dismiss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            start()
        }


    }

    /**
     * Width, height and the vertical offset from the top come from dimension resources and are
     * truncated to whole pixels.
     */
    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        layoutParams?.apply {
            width = context.resources.getDimension(R.dimen.FmFmmmm2380).toInt()
            height = context.resources.getDimension(R.dimen.KuKuu2794uu).toInt()
            y = context.resources.getDimension(R.dimen.K296Kuuuuu).toInt()
        }

    }
}
