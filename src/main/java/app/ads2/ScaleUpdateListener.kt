package app.ads2

import android.animation.ValueAnimator

internal class ScaleUpdateListener(
    private val dialog: RewardAdDialog2,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        dialog.binding.adLoadingDialog.scaleX = animator.animatedValue as Float; dialog.binding.adLoadingDialog.scaleY = animator.animatedValue as Float
    }
}
