/*
 * Paints a rounded rectangle filled with a solid color or a vertical gradient and, while running,
 * a circle at its center that grows each frame. start and stop set the running flag and
 * invalidate. Each draw while running grows the radius and posts a delayed message to
 * frameHandler, whose handler invalidates again, so redraws repeat until stop clears the flag.
 */
package app.ui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class RippleLoadingDrawable(context: Context) : Drawable(), Animatable {
    @JvmField
    val ripplePaint: Paint = Paint()
    @JvmField
    var rippleSpeed = 15f
    @JvmField
    var rippleRadius = 15f
    @JvmField
    var cornerRadius = 54f
    @JvmField
    var fillPaint: Paint = Paint()
    @JvmField
    var gradientColors: IntArray? = null
    @JvmField
    var gradientShader: Shader? = null
    @JvmField
    var running = false

    fun getBgColors(): IntArray? {
        return gradientColors
    }

    fun setFillColor(bgColor: Int) {
        fillPaint.color = bgColor
    }

    fun setBgColors(bgColors: IntArray) {
        gradientColors = bgColors
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setNullableBgColors(colors: IntArray?) {
        gradientColors = colors
    }

    fun setRippleColor(rippleColor: Int) {
        ripplePaint.color = rippleColor
    }

    fun setSpeed(speed: Int) {
        rippleSpeed = speed.toFloat()
    }

    override fun draw(canvas: Canvas) {
        // The shader is built once, sized to the canvas height of the first draw that has colors;
        // later color or size changes keep the existing shader.
        if (gradientColors != null && gradientShader == null) {
            gradientShader = LinearGradient(
                0f, 0f, 0f,
                canvas.height.toFloat(),
                gradientColors!!,
                null,
                Shader.TileMode.CLAMP
            )
            fillPaint.shader = gradientShader
        }
        canvas.drawRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            cornerRadius, cornerRadius, fillPaint)

        if (running) {
            canvas.drawCircle(canvas.width / 2f,
                canvas.height / 2f, rippleRadius,
                ripplePaint
            )
            // Grow the ripple each frame and restart it once it passes half the width
            rippleRadius = if (rippleRadius > canvas.width / 2) {
                // Example with width 200 and speed 15: the radius goes 15, 30, … 105; 105 exceeds
                // 100, so the next frame restarts at 15. The width is halved with integer
                // division, so width 201 also compares against 100.
                rippleSpeed
            } else {
                rippleRadius + rippleSpeed
            }
            // About 16 ms later the handler invalidates, which triggers the next draw and keeps
            // the frame loop going.
            frameHandler.sendEmptyMessageDelayed(0, 16)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return running
    }

    /**
     * Sets the flag and redraws; the animation loop itself runs from draw.
     */
    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }

    init {
        // getDimension returns pixels, replacing the 15f default speed; rippleRadius still starts
        // at 15.
        rippleSpeed = context.getResources().getDimension(R.dimen.Hgg0gHgg211)

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor(
            StringDecoder.decode("", "")
        )

        ripplePaint.isAntiAlias = true
        ripplePaint.style = Paint.Style.FILL
        ripplePaint.color = Color.parseColor(
            StringDecoder.decode("", "")
        )
    }

    /**
     * Created with no Looper argument, so it posts to the thread that constructs the drawable; any
     * message just invalidates, and draw decides whether to continue.
     */
    @JvmField
    val frameHandler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            invalidateSelf()
        }
    }
}
