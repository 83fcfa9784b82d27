/*
 * A text span that multiplies the text size by proportion and applies its color, with underlining
 * turned off. Measuring applies the same scaling.
 */
package app.interstitial

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class ProportionalColorSpan(val proportion: Float,
                                 val color: Int): MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            textSize *= proportion
            setColor(this@ProportionalColorSpan.color)
            isUnderlineText = false    // no underline!
        }
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.run {
            // This matches the scaling applied at draw time, so the layout reserves the drawn
            // width. For example, proportion 0.5 on 40px text gives 20px in both.
            textSize *= proportion
        }
    }
}
