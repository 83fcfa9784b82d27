/*
 * Collects integer values from a flow and shows each one in the fragment's amount text after
 * dividing it by the local task manager's progress. If the text is empty, the first value is
 * written directly. Later values animate from the number currently shown to the new one over 400
 * ms with an accelerating curve, and an update listener writes each frame into the same view.
 */
package app.ads3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import kotlinx.coroutines.flow.FlowCollector
import app.task.CompositeTaskManager
import app.util2.StringDecoder

class CounterTextCollector(private val fragment: RewardDialogFragment2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val text = RewardDialogFragment2.fetchBinding(fragment).amountText.text
        if (text.isEmpty()) {
            RewardDialogFragment2.fetchBinding(fragment).amountText.text =
                (value / CompositeTaskManager.localTaskManager.progress).toString()
        } else {
            val view = RewardDialogFragment2.fetchBinding(fragment).amountText
            val current = view.text.toString()
            // The shown text may hold a token that has to be replaced before it is parsed
            val start = if (current.contains(StringDecoder.decode("", ""))) {
                current.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                current
            }
            // start.toFloat() throws NumberFormatException if the cleaned text is not a number.
            val animator = ValueAnimator.ofFloat(start.toFloat(), value / CompositeTaskManager.localTaskManager.progress)
                .setDuration(400L)
            val label = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberUpdateListener(view, label))
            animator.start()
        }
    }
}
