package com.velladex.ui_measure

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import com.bw.ui_zxing.CaptureManagerImpl
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import android.Manifest
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QR scan: a frame holding a QR code is decoded by the scan screen's capture manager and its text handed on. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DebugLogger.init(app)
    }

    /** The luminance plane of a camera frame showing a QR code of [text] on white, with a margin around it. */
    private fun frameOf(text: String, side: Int): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        return ByteArray(side * side) { if (matrix.get(it % side, it / side)) 0 else 255.toByte() }
    }

    @Test
    fun decodedCodeIsCopiedAndTheScreenCloses() {
        // the camera permission is asked for under a hidden (empty) name, which the system refuses: grant it first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        val manager = activity.captureManager as CaptureManagerImpl

        assertNull(manager.decode(ByteArray(240 * 240) { 255.toByte() }, 240, 240, 240))
        val result = manager.decode(frameOf("WIFI:S:home;T:WPA;P:secret;;", 240), 240, 240, 240)
        assertEquals("QR_CODE", result!!.format)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(activity.isFinishing)
    }
}
