package app.interstitial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * The background LoadingButton draws: a rounded button in the colour of its state (1 ready, 2 pressed, 3 disabled)
 * and, while started, a turning arc that tells the user something is loading.
 */
class ActivityTransferBinding : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }
    private var state = 1
    private var running = false

    fun setState(state: Int) {
        this.state = state
        invalidateSelf()
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }

    override fun isRunning() = running

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        paint.color = when (state) {
            2 -> 0xFF2E7D32.toInt()
            3 -> 0xFF9E9E9E.toInt()
            else -> 0xFF43A047.toInt()
        }
        canvas.drawRoundRect(box, box.height() / 2, box.height() / 2, paint)
        if (running) {
            val r = box.height() / 4
            val arc = RectF(box.right - 3 * r, box.centerY() - r, box.right - r, box.centerY() + r)
            canvas.drawArc(arc, (SystemClock.uptimeMillis() / 3 % 360).toFloat(), 270f, false, arcPaint)
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
