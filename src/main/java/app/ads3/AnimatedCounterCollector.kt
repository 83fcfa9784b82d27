/*
 * Shows coin values from a flow in the activity's tvCoin view. When the view is empty, the value
 * is divided by the local task manager's progress and set at once. Later values animate for 400 ms
 * from the shown number to CompositeTaskManager.toAnimValue of the new value, and
 * TextUpdateListener writes each frame using a decoded format.
 */
package app.ads3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.CompositeTaskManager
import app.util2.StringDecoder

class AnimatedCounterCollector(private val activity: CoinActivity) : kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val textView = activity.binding.tvCoin
        if (textView.text.isEmpty()) {
            (value / CompositeTaskManager.localTaskManager.progress).toString().also { txt
                ->
                activity.binding.tvCoin.text = txt
            }
        } else {
            // The shown text is turned back into a float after one decoded substring is replaced
            // by another, so text that is still not numeric makes toFloat throw
            // NumberFormatException.
            val startValue = activity.binding.tvCoin.getText().toString()
                .let { current ->
                    if (current.contains(StringDecoder.decode("", ""))) {
                        current.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    } else {
                        current
                    }
                }
                .toFloat()

            // Animate from the currently shown number to the new target value
            val animator = ValueAnimator.ofFloat(startValue,
                CompositeTaskManager.toAnimValue(value.toFloat()))
                .setDuration(400L)

            val baseFormat = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            animator.interpolator = AccelerateInterpolator()

            animator.addUpdateListener(NumberUpdateListener(activity.binding.tvCoin, baseFormat))
            animator.start()
        }
    }
}
