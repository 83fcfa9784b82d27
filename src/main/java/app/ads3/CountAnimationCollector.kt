/*
 * Collects Int values from a Flow and shows each one on the fragment's coin text. The first value,
 * while the text is empty, is written directly without animation. Each later value animates from
 * the number currently shown to CompositeTaskManager.toAnimValue(count) over 400 ms.
 * TextUpdateListener writes each frame into the text view using the built format.
 */
package app.ads3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集数值，驱动 countText 的数字滚动动画显示。
 */
class CountAnimationCollector(private val fragment: CoinHomeFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        animateCount(value)
    }

    private fun animateCount(count: Int) {
        if (fragment.binding.coinText.text.isEmpty()) {
            // The first display is the count divided by the local task manager's progress, set at
            // once.
            fragment.binding.coinText.text = (count / CompositeTaskManager.localTaskManager.progress).toString()
            return
        }
        val textView = fragment.binding.coinText
        val currentText = textView.text.toString()
        // The decoded substring is removed before parsing, because the displayed text may contain
        // it.
        val cleanedText = if (StringDecoder.decode("", "") in currentText) currentText.replace(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ) else currentText
        // toFloat throws NumberFormatException if the cleaned text is still not a plain number.
        val startValue = cleanedText.toFloat()
        val targetValue = CompositeTaskManager.toAnimValue(count.toFloat())
        // setDuration returns the same animator, so the call can be chained.
        val animator = ValueAnimator.ofFloat(startValue, targetValue).setDuration(400L)
        val format = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(NumberUpdateListener(textView, format))
        animator.start()
    }
}
