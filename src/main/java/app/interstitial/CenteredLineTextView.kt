/*
 * A TextView that wraps any text given to setText in a SpannableStringBuilder with a
 * LineHeightSpan over its whole length. The span rewrites each line's font ascent and descent so
 * the measured glyph bounds end up centered in the line, or pinned to their top or bottom edge.
 * Font padding is turned off at construction so no extra padding is added around these metrics.
 */
package app.interstitial

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

open class CenteredLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }

    fun applyCenteredSpan(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) return null

        val spannable = SpannableStringBuilder(text)

        spannable.setSpan(
            object : LineHeightSpan {
                override fun chooseHeight(
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    lineHeight: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    // Measure actual text bounds
                    val textBounds = Rect()
                    // The bounds cover the whole text, not only the line from start to end; top is
                    // usually negative, above the baseline.
                    paint.getTextBounds(text.toString(), 0, text.length, textBounds)

                    // Compare the font's line height with the measured text height to center vertically
                    val fontHeight = fm.descent - fm.ascent
                    // The height is never less than textSize, so short glyphs such as dashes still
                    // get a full text-size box.
                    val textHeight = maxOf(textSize.toInt(), textBounds.bottom - textBounds.top)
                    // Example: ascent -40 and descent 10 give fontHeight 50; with textHeight 30
                    // the offset is 10, so centering turns them into -30 and 0.
                    val centerOffset = (fontHeight - textHeight) / 2
                    val topExtra = abs(fm.ascent - textBounds.top)
                    val bottomExtra = fm.descent - textBounds.bottom
                    // Centering is used only when trimming both sides by centerOffset fits within
                    // the smaller gap, strictly less than it.
                    val availableOffset = minOf(topExtra, bottomExtra)

                    when {
                        // Center vertically if enough room
                        centerOffset < availableOffset -> {
                            fm.ascent += centerOffset
                            fm.descent -= centerOffset
                        }
                        // Less room above: align to the top of the text bounds
                        topExtra < bottomExtra -> {
                            fm.ascent = textBounds.top
                            fm.descent = fm.ascent + textHeight
                        }
                        // Otherwise align to the bottom of the text bounds
                        else -> {
                            fm.descent = textBounds.bottom
                            fm.ascent = fm.descent - textHeight
                        }
                    }
                }
            },
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Every text assignment goes through the span wrapper; null is passed on as null.
        super.setText(applyCenteredSpan(text), type)
    }
}
