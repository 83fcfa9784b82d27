package app.encoding

import android.hardware.Sensor
import com.bw.ui_measure.data.MsResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

/**
 * The height measurement: the camera screens hand TiltMeasurer the accelerometer and compass readings through its
 * sensor listener, ask for a capture at each aim, and it turns the captured pitches into the distance and height.
 * (Its own startMeasuring looks the sensor service up by a hidden, so empty, name and gets none.)
 */
@RunWith(RobolectricTestRunner::class)
class TiltMeasurerTest {
    private val measurer = TiltMeasurer(RuntimeEnvironment.getApplication())
    private val results = mutableListOf<MsResult>()

    /** Aims the phone [degrees] down from the vertical (pitch -degrees) and captures that angle. */
    private fun aim(degrees: Double) {
        val rad = Math.toRadians(degrees)
        val gravity = floatArrayOf(0f, (9.81 * sin(rad)).toFloat(), (9.81 * cos(rad)).toFloat())
        measurer.requestCapture()
        measurer.sensorListener.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, gravity))
        measurer.sensorListener.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, floatArrayOf(0f, 20f, -40f)))
    }

    private fun event(type: Int, values: FloatArray) =
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build()

    @Test
    fun standingHeightFromTheFootAndTopAngles() {
        measurer.setHeightCm(175)
        measurer.startMeasuringCallback()
        aim(60.0)            // the object's foot: 1.75 m * tan 60° = 3.03 m away
        assertEquals(0, results.size)
        aim(75.0)            // its top, below the eye: 1.75 m - 3.03 m * tan 15° = 0.94 m
        val result = results.single()
        assertEquals(60f, result.downAngle, 0.01f)
        assertEquals(75f, result.upAngle, 0.01f)
        assertEquals(3.03f, result.distance, 0.001f)
        assertEquals(0.94f, result.height, 0.001f)
        assertEquals(175f, result.userHeight, 0f)
    }

    @Test
    fun airModeSubtractsTheGroundOffset() {
        measurer.setHeightCm(175)
        measurer.setStandingMode(false)
        measurer.startMeasuringCallback()
        aim(60.0)            // distance 3.03 m
        aim(80.0)            // the ground mark: 1.75 - 3.03 * tan 10° = 1.22
        assertEquals(0, results.size)
        aim(70.0)            // the top: 1.75 - 3.03 * tan 20° = 0.65; less the mark: -0.57
        val result = results.single()
        assertEquals(80f, result.middleAngle, 0.01f)
        assertEquals(-0.57f, result.height, 0.001f)
    }

    private fun TiltMeasurer.startMeasuringCallback() {
        callback = TiltMeasurer.MeasureCallback { results.add(it) }
    }
}
