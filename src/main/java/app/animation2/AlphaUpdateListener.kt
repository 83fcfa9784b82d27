/*
 * Fades seven views of the reward dialog in step by copying the animator's current float onto each
 * view's alpha on every frame.
 */
package app.animation2

import android.animation.ValueAnimator

class AlphaUpdateListener(val dialog: TaskRewardDialog,val animator: ValueAnimator): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // This reads the animator passed to the constructor, not the callback argument, so it must
        // be the same float animator this listener is added to.
        dialog.binding.titleView.alpha = (animator.animatedValue as Float)

        dialog.binding.subtitleView.alpha = (animator.animatedValue as Float)

        dialog.binding.iconView.alpha = (animator.animatedValue as Float)

        dialog.binding.amountView.alpha = (animator.animatedValue as Float)

        dialog.binding.progressView.alpha = (animator.animatedValue as Float)

        dialog.binding.coinButton.alpha = (animator.animatedValue as Float)

        dialog.binding.footerView.alpha = (animator.animatedValue as Float)
    }
}
