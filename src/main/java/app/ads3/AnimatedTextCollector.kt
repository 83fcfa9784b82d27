/*
 * Receives Int progress values from a flow and shows them in the activity's balance text view.
 * When the view is empty, it writes the progress divided by the local task manager's progress
 * straight away. Otherwise it parses the current text as the start value, applying a string
 * replacement if the text contains a given substring. It then animates from that value to
 * CompositeTaskManager.toAnimValue(progress) over 400 ms with an accelerating curve.
 */
package app.ads3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

/**
 * 带动画更新或直接设置 TextView 文本
 */
class AnimatedTextCollector(
    private val activity: CoinWidgetActivity
) : FlowCollector<Int> {
    override suspend fun emit(progress: Int) {
        val amountView = activity.viewBinding.balanceText
        // 内容为空时直接设置文本，不做动画
        if (amountView.text.isEmpty()) {
            amountView.text = (progress / CompositeTaskManager.localTaskManager.progress).toString()
        } else {
            val which = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            val current = amountView.text.toString()
            val from = (if (current.contains(StringDecoder.decode("", ""))) {
                current.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                current
            }).toFloat()
            val to = CompositeTaskManager.toAnimValue(progress.toFloat())
            ValueAnimator.ofFloat(from, to)
                .setDuration(400L)
                .apply {
                    interpolator = AccelerateInterpolator()
                    // The listener gets the same view plus the joined string built above.
                    addUpdateListener(NumberUpdateListener(amountView, which))
                    start()
                }
        }
    }
}
