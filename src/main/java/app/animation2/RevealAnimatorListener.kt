/*
 * Runs when the scale bounce ends. It shows the reveal view and chains a 150 ms fade-in, which
 * updates the views through AlphaUpdateListener and hands off to CoroutineLaunchListener when it
 * finishes.
 */
package app.animation2

import android.animation.Animator
import android.animation.ValueAnimator
import app.device.showView

class RevealAnimatorListener(val dialog: TaskRewardDialog): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        showView(dialog.binding.revealView)
        // The fade starts at 0.3, so the views jump to 30% opacity before rising to full.
        val alphaAnimator = ValueAnimator.ofFloat(0.3f, 1f)
        alphaAnimator.duration = 150
        alphaAnimator.addUpdateListener(AlphaUpdateListener(dialog,alphaAnimator))
        alphaAnimator.addListener(CoroutineLaunchListener(dialog))
        alphaAnimator.start()
    }


    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
