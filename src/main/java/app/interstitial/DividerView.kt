/*
 * Draws one dashed line through the middle of the view, horizontally or vertically, using dash,
 * gap, stroke and colour values read from XML attributes. Each constructor hands its attributes to
 * readAttributes, which fills the public fields. The lazy paint copies those fields on first draw,
 * so changes made after the view has drawn once do not reach the line.
 */
package app.interstitial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.app.mobile.ui.core.R

class DividerView : View {

    @JvmOverloads
    constructor (context: Context) : super(context) {
        readAttributes(context, null)
    }

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    fun readAttributes(context: Context?, attrs: AttributeSet?) {
        // With no attribute set, as in the one-argument constructor, every field keeps its initial
        // 0.
        if (attrs != null) {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.Aa0aaAa173a)
            typedArray?.apply {
                dashLength = this.getDimensionPixelSize(R.styleable.Aa0aaaaA761, 5)
                gapLength = this.getDimensionPixelSize(R.styleable.Aa459aaaAa4, 5)
                strokeWidth = this.getDimensionPixelSize(R.styleable.Aa473aaaA0a, 3)
                color = this.getColor(R.styleable.Aa4Aaaa502a, Color.BLACK)
                // Any value other than horizontalOrientation (0) is drawn as a vertical line by
                // onDraw.
                orientation = this.getInt(R.styleable.Aa535a0aaaA, horizontalOrientation)
                this.recycle()
            }
        }
    }

    var horizontalOrientation = 0
    var verticalOrientation = 1
    var dashLength = 0
    var gapLength = 0
    var strokeWidth = 0
    var orientation = 0
    var color = 0

    val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = this@DividerView.color
            style = Paint.Style.STROKE
            strokeWidth = this@DividerView.strokeWidth.toFloat()

            pathEffect = DashPathEffect(
                floatArrayOf(dashLength.toFloat(), gapLength.toFloat()),
                0f
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == horizontalOrientation) {
            // The line runs through the centre: a view 10 px tall draws at y = 5, across the full
            // width.
            val y = height * 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            val x = width * 0.5f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
