/*
 * Animates the reward dialog's progress bar on each emitted withdraw list, without reading the
 * list itself. It converts the wallet amount with CompositeTaskManager. The bar then rises from 0
 * to that value over one second, slowing near the end. AnimatorEndListener shows the claim view
 * when the animation finishes.
 */
package app.animation2

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.ads3.WalletManager
import app.ads3.WithdrawItem
import app.task.CompositeTaskManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集提现项列表后，用 ValueAnimator 把进度条从 0 动画推进到当前金额，
 * 动画结束时显示领取视图
 */
class ProgressAnimCollector(private val rewardDialog: RewardDialog) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        startProgressAnimation(value)
    }
    suspend fun startProgressAnimation(list: List<WithdrawItem>) {
        val amount = WalletManager.amountState.value.toFloat()

        val remaining = CompositeTaskManager.toAnimValue(
            amount
        )

        // Reset first so the bar starts from empty before the first frame.
        rewardDialog.binding.progressBar.progress = 0

        // The fraction is dropped, e.g. 37.9 animates to 37; ProgressBar clamps values above its
        // max.
        val animator = ValueAnimator.ofInt(0, remaining.toInt())
        animator.duration = 1000
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            rewardDialog.setAnimatedProgress(it)
        }
        animator.addListener(AnimatorEndListener(rewardDialog))
        animator.start()
    }
    private fun RewardDialog.setAnimatedProgress(animation: ValueAnimator) {
        // The cast holds because the animator was created with ofInt.
        binding.progressBar.progress = animation.animatedValue as Int
    }
}
