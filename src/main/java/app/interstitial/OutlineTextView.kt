/*
 * A text view that can draw an outline around its glyphs. initAttributes reads strokeColor,
 * strokeWidth and fakeBold from XML, falling back to the current text color and
 * defaultStrokeWidth. When the stroke width is positive, onDraw draws the text twice: first filled
 * in the normal color, then stroked in strokeColor. While those two passes run, the drawingOutline
 * flag makes invalidate a no-op.
 */
package app.interstitial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.widget.AutoSizeableTextView
import com.app.mobile.ui.core.R

@SuppressLint("RestrictedApi")
class OutlineTextView : androidx.appcompat.widget.AppCompatTextView, AutoSizeableTextView {
    @JvmField var strokeColor: Int = 0
    @JvmField var strokeWidth: Float = 0.toFloat()
    /**
     * This is still 0 when initAttributes runs, so a view with no strokeWidth attribute gets width
     * 0 and draws plain text.
     */
    @JvmField var defaultStrokeWidth: Float = 0.toFloat()
    /**
     * This is true only between the two draw passes in onDraw.
     */
    @JvmField var drawingOutline: Boolean = false
    @JvmField var fakeBold: Boolean = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    /**
     * Without attrs, only the stroke color and width are set, and fakeBold keeps its false
     * default.
     */
    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = context!!.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
            strokeColor = attributes.getColor(R.styleable.strokeColor, currentTextColor)
            strokeWidth = attributes.getDimension(R.styleable.strokeWidth, defaultStrokeWidth)
            fakeBold = attributes.getBoolean(R.styleable.fakeBold, false)
            attributes.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        setStrokeWidth(strokeWidth)
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    /**
     * The value is converted to pixels. For example, COMPLEX_UNIT_DIP with width 2 at density 3
     * gives 6.
     */
    fun setStrokeWidthForUnit(unit: Int, width: Float) {
        strokeWidth = TypedValue.applyDimension(unit, width, context.resources.displayMetrics)
    }

    override fun invalidate() {
        // The setTextColor calls inside onDraw would otherwise request another redraw, which would
        // start an endless draw cycle.
        if (drawingOutline) return
        super.invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        if (this.strokeWidth > 0.0f) {
            drawingOutline = true
            val textPaint = this.paint
            // An earlier outlined pass left the paint in STROKE style, so it is reset to FILL
            // before the fill pass.
            textPaint.style = Paint.Style.FILL
            textPaint.isFakeBoldText = fakeBold
            super.onDraw(canvas) //draw the normal text fill
            // The color is saved here because setTextColor(strokeColor) below replaces it for the
            // stroke pass.
            val normalColor = currentTextColor // save the normal text color
            textPaint.style = Paint.Style.STROKE
            // The stroke is drawn over the fill, so half its width extends inside the glyph edges.
            textPaint.strokeWidth = this.strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas) //draw the text stroke
            setTextColor(normalColor) // restore normal text color
            drawingOutline = false
        } else {
            super.onDraw(canvas)
        }
    }
}
