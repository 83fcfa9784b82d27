/*
 * Keeps the text scrollable and turns a tap release into a click. The first ClickableSpan under
 * the pointer is clicked and onSpanClick runs; otherwise onOtherClick runs. A GestureDetector,
 * built from the first widget's context, sets scrolled when it sees a scroll, and a release after
 * that is ignored.
 */
package app.interstitial

import android.content.Context
import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

class SpanClickMovementMethod(
    private val onSpanClick: () -> Unit,
    private val onOtherClick: () -> Unit
) : ScrollingMovementMethod() {

    /**
     * Reads context, so it must not be accessed before the first onTouchEvent has set it.
     */
    val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var scrolled = false

    private lateinit var context: Context
    private lateinit var gestureDetector: GestureDetector

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        if (!::context.isInitialized) {
            context = widget.context
            gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent?,
                        distanceX: Float,
                        distanceY: Float
                    ): Boolean {
                        scrolled = true
                        return super.onScroll(e1, e2, distanceX, distanceY)
                    }
                })
        }

        // The scrolling behaviour runs on every event, and its result is what this method returns.
        val handled = super.onTouchEvent(widget, buffer, event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                scrolled = false
                // The detector sees each down, so onScroll has a start point for later moves;
                // releases are not passed to it.
                gestureDetector.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // A release after scrolling is not treated as a click
                if (scrolled) return handled

                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts view coordinates to layout coordinates: a touch at x 120 with 20 px
                // left padding and no scroll maps to 100.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout ?: return handled
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // Finds the spans touching the offset; only the first one is clicked.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    link[0].onClick(widget)
                    onSpanClick.invoke()
                } else {
                    onOtherClick.invoke()
                }
            }
            else -> gestureDetector.onTouchEvent(event)
        }

        return handled
    }

}
