package app.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.util2.StringDecoder
import com.b.w.mob.ui.home.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

/**
 * A customized circular progress flow control.
 */
class CircularProgressView : View {
    /**
     * Sets width of progress and track
     * @param strokeWidth width
     */
    var strokeWidth = 0f
        set(strokeWidth) {
            field = strokeWidth
            updatePaint()
        }
    var strokeCap = 0
    /**
     * Returns currently set radius of circle
     * @return radius
     */
    /**
     * Sets radius of circle
     * @param radius radius
     */
    var radius = 0f
    /**
     * Returns starting angle
     * @return angle in degrees
     */
    /**
     * Sets starting angle
     * @param startAngle angle in degrees
     */
    var startAngle = 0f
    /**
     * Returns currently set rotation value in degree
     * @return angle
     */
    /**
     * Set up rotation value in degree
     * @param rotationAngle rotation value in degree
     */
    var rotationAngle = 0f
    /**
     * Returns current track color
     * @return track color
     */
    /**
     * Sets track color
     * @param trackColor color
     */
    var trackColor = 0
    /**
     * Returns if gradient is set
     * @return is gradient enabled
     */
    /**
     * Sets gradient enabled/disabled
     * @param gradientEnabled true or false
     */
    var isGradientEnabled = false
    /**
     * Returns current progress color
     * @return color
     */
    /**
     * Sets progress color
     * @param color color
     */
    var progressColor = 0
    /**
     * Returns current gradient start color
     * @return color
     */
    /**
     * Sets gradient start color
     * @param gradientStartColor color
     */
    var gradientStartColor = 0
    /**
     * Returns current gradient end color
     * @return gradient end color
     */
    /**
     * Sets gradient end color
     * @param gradientEndColor color
     */
    var gradientEndColor = 0
    /**
     * Returns true if animation is used when progress value changes
     * @return true or false
     */
    /**
     * Used to enable/disable animation
     * @param animated true or false
     */
    var isAnimated = false
    /**
     * Returns current progress value
     * @return progress
     */
    /**
     * Sets progress values
     * @param progress value
     */
    var progress: Float
        get() = currentProgress
        set(progress) {
            currentProgress = progress
            update()
        }

    // Stored progress value, written directly where no update must be triggered
    private var currentProgress = 0f
    var targetSweep = 0f
        private set
    private var sweepAngle = 0f
    private var listener: ProgressListener? = null
    private var animator: ObjectAnimator? = null
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var duration: Long = 500
    private var max = 1f

    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    fun drawTrack(canvas: Canvas, rect: RectF) {
        paint.shader = null
        paint.color = trackColor
        canvas.drawArc(rect, startAngle, maxSweep, false, paint)
    }

    fun drawProgress(canvas: Canvas, cx: Int, cy: Int, rect: RectF) {
        paint.color = progressColor
        if (isGradientEnabled) {
            val gradient = SweepGradient(
                    cx.toFloat(), cy.toFloat(),
                    gradientStartColor, gradientEndColor
            )
            paint.shader = gradient
        }
        if (isAnimated) {
            canvas.drawArc(rect, startAngle, sweepAngle, false, paint)
            listener?.onProgressChanged(if (sweepAngle == targetSweep) progress else sweepAngle * max / maxSweep)
        } else {
            canvas.drawArc(rect, startAngle, targetSweep, false, paint)
            listener?.onProgressChanged(progress)
        }
    }

    fun measureSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var result = MeasureSpec.getSize(measureSpec)
        if (mode == MeasureSpec.AT_MOST) {
            result =
                    min(ceil((radius.toDouble() + strokeWidth) * 2).toInt() + paddingLeft + paddingRight, result)
        }
        return result
    }

    fun initAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView)
        strokeWidth = array.getDimension(R.styleable.CircularProgressView_strokeWidth, 0f)
        strokeCap = array.getInt(R.styleable.CircularProgressView_strokeCap, 0)
        radius = array.getDimension(R.styleable.CircularProgressView_radius, 0f)
        startAngle = array.getFloat(R.styleable.CircularProgressView_startAngle, 0f)
        rotationAngle = array.getFloat(R.styleable.CircularProgressView_rotationAngle, 0f)
        maxSweep = array.getFloat(R.styleable.CircularProgressView_maxSweep, 360f)
        trackColor = array.getColor(R.styleable.CircularProgressView_trackColor, Color.parseColor(StringDecoder.decode("", "")))
        isGradientEnabled = array.getBoolean(R.styleable.CircularProgressView_gradientEnabled, false)
        progressColor = array.getColor(R.styleable.CircularProgressView_progressColor, Color.parseColor(StringDecoder.decode("", "")))
        gradientStartColor = array.getColor(R.styleable.CircularProgressView_gradientStartColor, Color.parseColor(StringDecoder.decode("", "")))
        gradientEndColor = array.getColor(R.styleable.CircularProgressView_gradientEndColor, Color.parseColor(StringDecoder.decode("", "")))
        isAnimated = array.getBoolean(R.styleable.CircularProgressView_animated, false)
        duration = array.getInt(R.styleable.CircularProgressView_duration, 500).toLong()
        max = array.getFloat(R.styleable.CircularProgressView_max, 1f)
        currentProgress = array.getFloat(R.styleable.CircularProgressView_progress, 0f)
        updatePaint()
        update()
    }

    fun updatePaint() {
        paint.strokeWidth = strokeWidth
        when (strokeCap) {
            STROKE_CAP_BUTT -> paint.strokeCap = Paint.Cap.BUTT
            STROKE_CAP_ROUND -> paint.strokeCap = Paint.Cap.ROUND
            STROKE_CAP_SQUARE -> paint.strokeCap = Paint.Cap.SQUARE
            else -> paint.strokeCap = Paint.Cap.BUTT
        }
        paint.style = Paint.Style.STROKE
    }

    /**
     * Returns maximum allowed angle for progress
     * @return angle in degrees
     */
    /**
     * Sets maximum available sweep for track
     * @param maxSweep in degrees
     */
    var maxSweep = 360f

    /**
     * Returns newly set max value
     * @return max value
     */
    /**
     * Sets max value for progress
     * @param max new maximum value
     */
    var max2: Float
        get() = max
        set(max) {
            this.max = max
        }

    /**
     * Returns set animation duration
     * @return duration
     */
    /**
     * Sets duration for each progress change
     * @param duration duration in milliseconds
     */
    var duration2: Long
        get() = duration
        set(duration) {
            this.duration = duration
        }

    /**
     * A helper method for progress listener
     * @param listener listener
     */
    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    public override fun onDraw(canvas: Canvas?) {
        canvas?:return
        val cx = width / 2
        val cy = height / 2
        val realWidth = width - paddingLeft - paddingRight
        val realHeight = height - paddingTop - paddingBottom
        radius = radius.coerceAtMost(floor(min(
                realWidth - 2 * strokeWidth,
                realHeight - 2 * strokeWidth
        ) / 2))
        canvas.save()
        if (rotationAngle != 0f) {
            canvas.rotate(rotationAngle, cx.toFloat(), cy.toFloat())
        }
        val rect = RectF(
                cx.toFloat() - radius,
                cy.toFloat() - radius,
                cx.toFloat() + radius,
                cy.toFloat() + radius
        )
        drawTrack(canvas, rect)
        drawProgress(canvas, cx, cy, rect)
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Clamps the progress to max, recomputes the target sweep and animates towards it when enabled
     */
    fun update() {
        currentProgress = currentProgress.coerceAtMost(max)
        targetSweep = currentProgress / max * maxSweep
        sweepAngle = 0f
        if (isAnimated) {
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), targetSweep)
            animator!!.duration = duration2
            animator!!.start()
        }
        invalidate()
    }

    /**
     * Sets sweep angle
     * @param angle angle in degrees
     */
    fun setSweepAngle(angle: Float) {
        sweepAngle = angle
        invalidate()
    }

    companion object {
        const val STROKE_CAP_BUTT = 0
        const val STROKE_CAP_ROUND = 1
        const val STROKE_CAP_SQUARE = 2
    }
}
