/*
 * A colored text span whose click does nothing.
 */
package app.animation2

import android.view.View
import app.interstitial.ColoredClickableSpan

class ColoredSpan(color: Int) : ColoredClickableSpan(color) {
    override fun onClick(widget: View) {}
}
