package app.ads4

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.animation2.MessageDialogFragment
import app.dialogs.TextInputDialog
import app.dialog.CountdownDialogFragment
import app.dialog.LoadingDialogFragment
import app.encoding.TiltMeasurer
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.bw.ui_measure.data.ScoreResult
import com.tencent.mmkv.MMKV
import com.velladex.ui_measure.CameraMeasureActivity
import com.velladex.ui_measure.MeasureResultActivity
import com.velladex.ui_measure.ScanActivity
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The recognition tab: its tools open the scan screen and the measuring cameras with the tool's type; the cameras
 * measure with the height the user picks and keep their shutter usable; the result screens keep a new result's photo
 * until they are closed.
 */
@RunWith(RobolectricTestRunner::class)
class GuideFragmentTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DebugLogger.init(app)
    }

    @Test
    fun toolsOpenTheirScreens() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = GuideFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun tool(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_container)

        tool(1).performClick()          // the QR scan
        assertEquals(ScanActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        tool(0).performClick()          // type 15: the measuring camera
        val camera = shadowOf(host).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        assertEquals(15, camera.intent.getIntExtra("", 0))
        assertEquals(1000, camera.requestCode)

        tab.binding.optionTwo.performClick()
        assertEquals(12, shadowOf(host).nextStartedActivityForResult.intent.getIntExtra("", 0))

        // the measuring cameras open on their bindings: the tilt camera stops on resume at the sensor service's hidden
        // name; the photo camera asks for its permission (hidden name, never granted) in its rationale dialog
        val stop = assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(CameraActivity::class.java, camera.intent).setup()
        }
        assertEquals("startMeasuring", stop.stackTrace.first { it.className.startsWith("app.") }.methodName)
        tool(2).performClick()
        val photo = Robolectric.buildActivity(MeasureCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(photo.supportFragmentManager.fragments.single() is MessageDialogFragment)
    }

    @Test
    fun theWaitingDialogClosesWhenNoAdIsAskedForAfterTheCountdown() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = GuideFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val countdown = host.supportFragmentManager.fragments.filterIsInstance<CountdownDialogFragment>().single()

        // the countdown's end asks for no ad here (under Robolectric the device is an emulator): no waiting dialog stays
        countdown.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<LoadingDialogFragment>(), host.supportFragmentManager.fragments.filterIsInstance<LoadingDialogFragment>())
    }

    /** Opens [screen] on a new result's photo, turns it and closes it: the photo stays through the turn only. */
    private fun <T : Activity> assertPhotoKeptWhenTurnedAndDeletedWhenClosed(screen: Class<T>, resultKey: String) {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.filesDir, "result.jpg").apply { writeText("jpeg") }
        val intent = Intent(app, screen).putExtra(resultKey, ScoreResult(1, photo.path, "a cat"))
        val controller = Robolectric.buildActivity(screen, intent).setup()

        controller.recreate()
        assertTrue(photo.exists())
        controller.get().finish()
        controller.pause().stop().destroy()
        assertFalse(photo.exists())
    }

    @Test
    fun aPhotoResultKeepsItsPhotoWhenTheScreenIsTurned() {
        assertPhotoKeptWhenTurnedAndDeletedWhenClosed(ScoreResultActivity::class.java, ScoreResultActivity.resultExtraKey)
        assertPhotoKeptWhenTurnedAndDeletedWhenClosed(MeasureResultActivity::class.java, MeasureResultActivity.EXTRA_RESULT)
    }

    @Test
    fun theHeightPickedOnTheMeasuringCameraIsTheHeightItMeasuresWith() {
        // started, not resumed: on resume it stops at the sensor service's hidden name
        val camera = Robolectric.buildActivity(CameraMeasureActivity::class.java).create().start().get()
        camera.getViewBinding().heightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = camera.supportFragmentManager.fragments.filterIsInstance<TextInputDialog>().last()
        picker.binding.inputEdit.setText("180")
        picker.binding.confirmButton.performClick()

        val measurer = CameraMeasureActivity::class.java.getDeclaredField("measureModel\$delegate")
            .apply { isAccessible = true }.get(camera) as Lazy<*>
        assertEquals(180, (measurer.value as TiltMeasurer).heightCm)
    }

    @Test
    fun theShutterStaysUsableWhenTheCameraIsNotReadyToTakeAPhoto() {
        val camera = Robolectric.buildActivity(com.velladex.ui_measure.MeasureCameraActivity::class.java).setup().get()
        assertNull(camera.imageCapture)
        camera.getViewBinding().shutter.performClick()
        assertTrue(camera.getViewBinding().shutter.isEnabled)
    }
}
