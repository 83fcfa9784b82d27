/*
 * Starts ScaleBounceCoroutine on the dialog when the watched animation ends; start, cancel and
 * repeat events are ignored.
 */
package app.animation2

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AnimationEndListener(
    private val dialog: TaskRewardDialog
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The lifecycle scope cancels this follow-up once the dialog is destroyed.
        dialog.lifecycleScope.launch(
            block = { ScaleBounceCoroutine(dialog).run() }
        )
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
