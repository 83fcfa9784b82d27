package app.calendar2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The week's span under the sign-in amount (TimerDialogFragment's weekView): its first and last day's labels. */
class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val startText = TextView(context)
    private val endText = TextView(context)

    init {
        addView(startText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endText)
    }

    fun setStartText(text: String) {
        startText.text = text
    }

    fun setEndText(text: String) {
        endText.text = text
    }

    /** Stops what the labels are animating when the dialog pauses. */
    fun reset() {
        startText.clearAnimation()
        endText.clearAnimation()
    }
}
