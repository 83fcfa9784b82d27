package app.measure

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The level (app.camera.LandscapeMeasureActivity): while shown it reads the accelerometer and turns the gravity it
 * measures into the device's tilt, [getHorizontal] about its long side and [getVertical] about its short side, in
 * degrees (0 when it lies flat); it draws a bubble that moves with the tilt, both angles, and a close button.
 */
class MeasureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs),
    SensorEventListener {

    private var horizontal = 0f
    private var vertical = 0f
    private var callback: MeasureContract.ActivityCallback? = null
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }
    private val bubble = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 48f }

    fun setCallback(callback: MeasureContract.ActivityCallback) {
        this.callback = callback
    }

    fun getHorizontal() = horizontal

    fun getVertical() = vertical

    fun setHorizontal(angle: Float) {
        horizontal = angle
        invalidate()
    }

    fun setVertical(angle: Float) {
        vertical = angle
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onDetachedFromWindow() {
        sensorManager?.unregisterListener(this)
        super.onDetachedFromWindow()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type != Sensor.TYPE_ACCELEROMETER) return
        val (x, y, z) = event.values
        setHorizontal(tilt(x, y, z))
        setVertical(tilt(y, x, z))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 3f
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, ring)
        val dx = (horizontal / 90f).coerceIn(-1f, 1f) * radius
        val dy = (vertical / 90f).coerceIn(-1f, 1f) * radius
        canvas.drawCircle(cx - dx, cy + dy, radius / 6f, bubble)
        canvas.drawText("X %.1f°   Y %.1f°".format(horizontal, vertical), cx - radius, cy + radius + 64f, text)
        canvas.drawText("Close", 32f, 64f, text)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && event.x < 200f && event.y < 120f) callback?.onClose()
        return true
    }

    companion object {
        /** The angle in degrees between the gravity and the plane across [along]: the tilt along that axis. */
        fun tilt(along: Float, across: Float, z: Float): Float =
            Math.toDegrees(atan2(along.toDouble(), sqrt((across * across + z * z).toDouble()))).toFloat()
    }
}
