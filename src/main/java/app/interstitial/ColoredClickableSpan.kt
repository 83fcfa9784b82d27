package app.interstitial

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in [color], not underlined; the subclass says what a click does. */
abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
