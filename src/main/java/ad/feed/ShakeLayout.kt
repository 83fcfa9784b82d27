/*
 * A FrameLayout that listens to the accelerometer while it is attached to a window and calls a
 * listener when it detects a shake. A shake is a change on any axis that is larger than threshold
 * compared with the previous reading. After a shake, events are ignored for minInterval
 * milliseconds. Detaching unregisters the sensor and clears the listener, so the listener must be
 * set again after the view is reattached.
 */
package ad.feed

import android.content.Context
import app.util2.StringDecoder
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.abs

internal class ShakeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    SensorEventListener {
    private val sensorManager = context.getSystemService(StringDecoder.DecodeLookup.decode("", "")) as SensorManager
    private var lastShakeTime = 0L
    private val minInterval = 1000L
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var onShakeListener: (() -> Unit)? = null
    /**
     * Null when the device has no accelerometer; then no listener is registered and a shake is
     * never reported.
     */
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    /**
     * Compared against the change on each axis in the accelerometer's units, m/s².
     */
    private var threshold = 10f

    fun setOnShakeListener(listener: () -> Unit) {
        onShakeListener = listener
    }

    fun setThreshold(value: Float) {
        threshold = value
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        accelerometer?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sensorManager.unregisterListener(this)
        onShakeListener = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Events are dropped while no listener is set, which includes all events after detachment.
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER || onShakeListener == null) return
        val currentTime = System.currentTimeMillis()
        // During the 1000 ms cooldown the event returns before the last readings are updated, so
        // the first reading after the cooldown is compared with the reading taken just before the
        // shake.
        if (currentTime - lastShakeTime < minInterval) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val deltaX = abs(x - lastX)
        val deltaY = abs(y - lastY)
        val deltaZ = abs(z - lastZ)
        // A zero previous reading on an axis means there is no baseline for it yet
        val isShaked = (lastX != 0f && deltaX > threshold) ||
            (lastY != 0f && deltaY > threshold) ||
            (lastZ != 0f && deltaZ > threshold)
        // Example with threshold 10: lastX 2 and x 13 give deltaX 11, which counts as a shake,
        // while any change counts for nothing on an axis whose last reading was 0.
        if (isShaked) {
            lastShakeTime = currentTime
            onShakeListener?.invoke()
        }
        // The baseline moves on every event outside the cooldown, so each comparison is between
        // consecutive readings rather than against a resting value.
        lastX = x
        lastY = y
        lastZ = z
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
