/*
 * Runs when the fade-in ends. After a 150 ms pause it shows the reward badge, starts a pulse on
 * the coin button and starts the dialog's countdown, in that order.
 */
package app.animation2

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.device.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineLaunchListener(val dialog: TaskRewardDialog): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The steps run in the dialog's lifecycle scope, so they are cancelled if that lifecycle
        // is destroyed during the delay.
        dialog.lifecycleScope.launch{
            delay(150)
            showView(dialog.binding.rewardBadge)
            dialog.createPulseAnimator(dialog.binding.coinButton).start()
            dialog.countdown.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
