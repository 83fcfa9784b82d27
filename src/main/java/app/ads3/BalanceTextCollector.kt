/*
 * Collects balance values from a flow into balanceText, setting the text directly the first time
 * and animating from the shown number to the new one after that.
 */
package app.ads3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

class BalanceTextCollector(private val host: AdHostActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val oldValue = host.binding.balanceText.text
        // Empty text means nothing has been shown yet, so there is no start number to animate
        // from; the value is divided by CompositeTaskManager's progress and shown at once.
        if (oldValue.isEmpty()) {
            host.binding.balanceText.text = (value / CompositeTaskManager.localTaskManager.progress).toString()
        } else {
            // The current text becomes the start value after one substring is replaced, so it must
            // then parse as a float or toFloat throws; the end value comes from toAnimValue.
            val animator = ValueAnimator.ofFloat(
                host.binding.balanceText.text.toString().let { str ->
                    if (str.contains(StringDecoder.decode("", ""))) str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")) else str
                }.toFloat(),
                CompositeTaskManager.toAnimValue(value.toFloat())
            ).apply {
                duration = 400L
                val formatString = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                interpolator = AccelerateInterpolator()
                // Each frame goes to the listener with formatString to rewrite balanceText, over
                // 400 ms that start slowly and speed up.
                addUpdateListener(NumberUpdateListener(host.binding.balanceText, formatString))
            }
            animator.start()
        }
    }
}
