/*
 * A new value cancels any running roll, so only the latest value animates. Text that isn't a
 * number, or forward set to false, is shown as given at once.
 */
package app.ads2

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The amount the reward dialogs show: set at once, or with its digits rolling up from zero. */
class CounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null

    /**
     * The roll keeps the value's decimal count: "12.50" rolls from 0.00 to 12.50 over 800 ms,
     * while "7" rolls in whole numbers.
     */
    fun setValue(value: String, forward: Boolean = true) {
        // Cancelling first keeps an older roll's updates from overwriting the new text.
        animator?.cancel()
        animator = null
        val target = value.toFloatOrNull()
        if (!forward || target == null) {
            text = value
            return
        }
        // A value with no dot gives an empty string here, so zero decimals.
        val decimals = value.substringAfter('.', "").length
        animator = ValueAnimator.ofFloat(0f, target).apply {
            duration = 800
            addUpdateListener { text = "%.${decimals}f".format(it.animatedValue as Float) }
            start()
        }
    }

    /**
     * Goes through Float.toString, so 3.5f becomes "3.5" and rolls with one decimal.
     */
    fun animateTo(value: Float) = setValue(value.toString())

    fun setAmount(value: String, forward: Boolean) = setValue(value, forward)

    /** Fades and grows the amount in. */
    fun animateIn() {
        // Starts invisible at half size, so the 300 ms animation ends at full size and full
        // opacity.
        alpha = 0f
        scaleX = 0.5f
        scaleY = 0.5f
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
