/*
 * Formats each animated value with the given format string and writes the result into the view as
 * text.
 */
package app.interstitial

import android.animation.ValueAnimator
import android.widget.TextView

class TextUpdateListener(private val view: TextView, private val format: String) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.text = String.format(format, animator.animatedValue)
    }
}
