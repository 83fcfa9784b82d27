/*
 * Each frame, this applies the bounce animator's current float to both scaleX and scaleY, so the
 * scale layer grows evenly around its pivot.
 */
package app.animation2

import android.animation.ValueAnimator

class ScaleUpdateListener(val dialog: TaskRewardDialog,val animator: ValueAnimator): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        dialog.binding.scaleLayer.scaleX = (animator.animatedValue as Float)
        dialog.binding.scaleLayer.scaleY = (animator.animatedValue as Float)
    }
}
