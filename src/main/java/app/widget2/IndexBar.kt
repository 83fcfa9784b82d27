/*
 * Builds a vertical column of the 26 letters A to Z, each view given an equal share of the height,
 * and reports a tapped letter to the single stored listener.
 */
package app.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The letter column beside the contact list: tapping a letter reports it to the listener. */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        ('A'..'Z').forEach { letter ->
            addView(TextView(context).apply {
                text = letter.toString()
                gravity = Gravity.CENTER
                // The listener is read at tap time, so one set after the letters were built still
                // gets taps; with none set, a tap does nothing.
                setOnClickListener { listener?.invoke(letter.toString()) }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f))
        }
    }

    fun setOnLetterSelectedListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
