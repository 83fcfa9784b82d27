package app.ads2

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.device.AdCoroutineHelper
import app.device.showView
import kotlinx.coroutines.delay

internal class ResumeAnimatorListener(
    private val dialog: RewardAdDialog2,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        dialog.lifecycleScope.launchWhenResumed {
            delay(1_000)
            dialog.createPulseAnimator(dialog.binding.pulseImage).start()
            dialog.binding.adLoaded.showView()
            dialog.binding.adLoaded.animateIn()
            AdCoroutineHelper.runSequence(
                repeatCount = 3,
                scope = dialog.lifecycleScope,
                onTick = {},
                onComplete = { dialog.binding.clickTarget.takeIf { it.isClickable }?.performClick() },
            )
        }
    }

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
