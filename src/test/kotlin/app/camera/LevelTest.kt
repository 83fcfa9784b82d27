/*
 * Feeds LandscapeMeasureActivity a made-up accelerometer reading through Robolectric's sensor
 * shadow, and reads the tilt angles back from its MeasureView. The accelerometer is added to the
 * SensorManager before the activity is built, so the activity has a sensor to find when it starts.
 * The test then sends one event to every registered listener and compares the angles within 0.01
 * degrees. Last, closing the screen must finish the activity.
 */
package app.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.measure.MeasureView
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Before
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

/** The level screen: the accelerometer's gravity shown as the tilt along each side of the phone. */
@RunWith(RobolectricTestRunner::class)
class LevelTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        // MMKV is initialized before AppPreferences gets its storage, as in the other screen
        // tests.
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun gravityBecomesTheTiltAngles() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Added before the activity is built, so the activity finds an accelerometer when it
        // starts.
        shadowOf(sensors).addSensor(accelerometer)
        val activity = Robolectric.buildActivity(LandscapeMeasureActivity::class.java).setup().get()
        val level = activity.findViewById<MeasureView>(R.id.measure_level_view)

        // tilted 30° along the long side, level along the short one
        val rad = Math.toRadians(30.0)
        // With g = 9.81: x = 9.81 × sin 30° ≈ 4.905, y = 0, z = 9.81 × cos 30° ≈ 8.496, the
        // reading of a phone tilted 30° about its short axis.
        val gravity = floatArrayOf((9.81 * sin(rad)).toFloat(), 0f, (9.81 * cos(rad)).toFloat())
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build()
        )
        // The x share becomes the horizontal angle of 30°, and y = 0 gives a vertical angle of 0°.
        assertEquals(30f, level.getHorizontal(), 0.01f)
        assertEquals(0f, level.getVertical(), 0.01f)

        // Closing the screen finishes the activity.
        activity.onClose()
        assertTrue(activity.isFinishing)
    }
}
