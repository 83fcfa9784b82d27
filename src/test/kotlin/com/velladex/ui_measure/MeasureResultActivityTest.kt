package com.velladex.ui_measure

import android.content.Intent
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.bw.ui_measure.data.ScoreResult
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The measure result screen: the photo of a new result goes when the screen is closed, not when it is turned. */
@RunWith(RobolectricTestRunner::class)
class MeasureResultActivityTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DebugLogger.init(app)
    }

    @Test
    fun aMeasuredResultKeepsItsPhotoWhenTheScreenIsTurned() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.filesDir, "measure.jpg").apply { writeText("jpeg") }
        val intent = Intent(app, MeasureResultActivity::class.java)
            .putExtra(MeasureResultActivity.EXTRA_RESULT, ScoreResult(1, photo.path, "a cup"))
        val screen = Robolectric.buildActivity(MeasureResultActivity::class.java, intent).setup()

        screen.recreate()
        assertTrue(photo.exists())
        screen.get().finish()
        screen.pause().stop().destroy()
        assertFalse(photo.exists())
    }
}
