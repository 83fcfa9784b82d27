/*
 * Lets the user drag the image inside its parent and glides it to the nearest left or right edge
 * on release. Touch down records the raw pointer position and the parent size. Each move shifts
 * the view by the pointer delta within the parent, and release calls animateToEdge. isAtEdge
 * decides whether the view consumes touches or leaves them to normal image view handling.
 */
package app.interstitial

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.util2.StringDecoder
import kotlin.math.sqrt

class EdgeSnapImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var lastTouchX = 0
    var lastTouchY = 0
    private var dragging = false
    var parentHeight: Int = 0
    var parentWidth: Int = 0

    /**
     * Exact float comparison: true only when the view rests precisely at 0 or at parentWidth -
     * width and no drag is in progress.
     */
    val isAtEdge get() = !dragging && (x == 0f || x == (parentWidth - width).toFloat())

    fun animateToEdge(x: Int) {
        // The side is chosen from the raw screen x of the release: with parentWidth 1080, a
        // release at 540 or beyond snaps right.
        if (x >= parentWidth / 2) {
            animate()
                .setInterpolator(DecelerateInterpolator())
                .setDuration(500)
                .xBy(parentWidth - width - this.x)
                .start()
        } else {
           // Animates the property named by the decoded string from the current x to 0 over 500
           // ms.
           ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), this.x, 0f)
               .apply {
                   interpolator = DecelerateInterpolator()
                   duration = 500
               }
               .start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {

        ev?.let {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()

            when (ev.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    dragging = false
                    // Keeps ancestors from intercepting the rest of this gesture, so moves reach
                    // this view.
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastTouchX = x
                    lastTouchY = y

                    if (parent != null) {
                        val parent = parent as ViewGroup
                        parentHeight = parent.height
                        parentWidth = parent.width
                    }
                }
                MotionEvent.ACTION_UP -> if (!isAtEdge) {
                    isPressed = false
                    animateToEdge(x)
                }
                MotionEvent.ACTION_MOVE -> {
                    dragging = !(parentHeight <= 0.2f || parentWidth <= 0.2f)
                    if (dragging) {
                        val deltaX = x - lastTouchX
                        val deltaY = y - lastTouchY
                        // The deltas are integers, so the truncated distance is 0 only when both
                        // are 0; a move to the same pixel is not a drag.
                        if (sqrt((deltaY * deltaY + deltaX * deltaX).toDouble()).toInt() == 0) {
                            dragging = false
                        }
                        if (dragging) {
                            val newX = this.x + deltaX
                            val newY = this.y + deltaY
                            // Keep the view inside the parent's bounds
                            val clampedX = when {
                                newX < 0f -> 0f
                                newX > parentWidth - width -> (parentWidth - width).toFloat()
                                else -> newX
                            }
                            var clampedY = 0f
                            // Vertical bounds are tested on the current y before the delta is
                            // added: a view already above the top goes to 0, and one already past
                            // the bottom goes to parentHeight - height.
                            if (!(this.y < 0f)) {
                                clampedY = if (this.y + height > parentHeight) {
                                    (parentHeight - height).toFloat()
                                } else {
                                    newY
                                }
                            }
                            this.x = clampedX
                            this.y = clampedY

                            lastTouchX = x
                            lastTouchY = y
                        }
                    }
                }
                else -> {}
            }
        }

        // The event is consumed whenever the view is off an edge or dragging; only a resting view
        // at an edge lets the image view's own handling decide.
        return !isAtEdge || super.onTouchEvent(ev)
    }
}
