/*
 * Animates a TextView's number from start to end under acceleration, passing each animated float
 * to a TextUpdateListener with a built format string.
 */
package app.interstitial

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.util2.StringDecoder

fun TextView.animateNumber(startNumber: Number = 0f, endNumber: Number, duration: Long) {
        val valueAnimator = ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat())
        valueAnimator.duration = duration
        var output: String = StringDecoder.decode("", "")
        // The piece added depends on whether endNumber is a Float, and "f" is appended afterwards.
        output += StringDecoder.decode(if (endNumber is Float) "" else "", "")
        output += "f"
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.addUpdateListener(TextUpdateListener(this, output))
        valueAnimator.start()
}
