package app.ads2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.device.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LaunchAnimatorListener(
    private val dialog: RewardAdDialog2,
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        dialog.lifecycleScope.launch {
            delay(180)
            dialog.binding.adLoadingDialog.showView()
            ValueAnimator.ofFloat(0.75f, 1.1f, 1f)
                .apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener(ScaleUpdateListener(dialog, this))
                    addListener(ResumeAnimatorListener(dialog))
                    start()
                }
        }
    }

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
