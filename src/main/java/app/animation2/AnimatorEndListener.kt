/*
 * Shows the reward dialog's claim view when an animation ends; ProgressAnimCollector attaches it
 * to the progress bar animation.
 */
package app.animation2

import android.animation.Animator
import app.device.showView

/**
 * 动画结束时显示领取视图
 */
class AnimatorEndListener(private val rewardDialog: RewardDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Android also calls this after a cancel, so the claim view appears then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        rewardDialog.binding.claimView.showView()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
