/*
 * Drives the dialog's balance text from each emitted Int. The value is either written at once
 * after dividing by the local task manager's progress, or animated from the number currently
 * shown.
 */
package app.ads3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

class AnimatedCountCollector(
    private val dialog: CoinWidgetDialog
) : FlowCollector<Int> {
    override suspend fun emit(animatedVersion: Int) {
        // The first value is shown directly; later values animate from the shown number.
        if (CoinWidgetDialog.bindingOf(dialog).balanceText.text.isEmpty()) {
            val count = animatedVersion / CompositeTaskManager.localTaskManager.progress
            CoinWidgetDialog.bindingOf(dialog).balanceText.text = count.toString()
        } else {
            val text = CoinWidgetDialog.bindingOf(dialog).balanceText
            val currentText = text.text.toString()
            // A decoded substring is removed so the rest can be read by toFloat, which throws
            // NumberFormatException if anything non-numeric is left.
            val numeric = if (currentText.contains(StringDecoder.decode("", ""), false)) {
                currentText.replace(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    false
                )
            } else {
                currentText
            }
            // The start value comes from the screen and the end value from
            // CompositeTaskManager.toAnimValue, so the two may be on different scales.
            val targetValue = CompositeTaskManager.toAnimValue(animatedVersion.toFloat())
            val animator = ValueAnimator.ofFloat(numeric.toFloat(), targetValue)
                .setDuration(400L)
            val suffix = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            // AccelerateInterpolator starts slowly and speeds up, so the number changes fastest
            // near the end of the 400 ms.
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(text, suffix))
            animator.start()
        }
    }
}
