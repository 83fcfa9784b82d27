/*
 * Scans codes from the back camera. startCapture binds a CameraX preview and an image analysis to
 * the activity. analyze copies each frame's luminance plane on one background thread and passes it
 * to decode, which runs ZXing on a square of it. A result is posted to the main thread, where
 * deliver beeps and vibrates if asked and offers it to the callback. The volatile scanning flag
 * gates both decode and deliver: startCapture sets it, and an accepting callback or release clears
 * it.
 */
package com.bw.ui_zxing

import analyzer.DecodeConfigWrapper
import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.ComponentActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import config.DecodeConfig
import config.DecodeMode
import scan.ScanResult2
import java.util.concurrent.Executors

/**
 * The scan screens' capture manager: a CameraX preview in [previewView] and an analysis of each frame's luminance
 * with ZXing, in the square of the frame that the [DecodeConfig] names. A code read is handed to the callback on
 * the main thread (with a beep and a vibration when asked); once the callback takes it, the scan stops.
 */
class CaptureManagerImpl(
    private val activity: ComponentActivity,
    private val previewView: PreviewView,
) : CaptureManager, ImageAnalysis.Analyzer {

    private var callback: CaptureManager.ScanCallback? = null
    private var vibrate = false
    private var playBeep = false
    private var autoFocus = true
    /**
     * Defaults apply until setDecodeConfig replaces the whole object. decode reads it on the
     * analysis thread and deliver reads its beep flag on the main thread.
     */
    private var config = DecodeConfig()
    private var camera: Camera? = null
    private var toneGenerator: ToneGenerator? = null
    /**
     * A single thread decodes one frame at a time, in order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Written on the main thread and read on the analysis thread, hence volatile.
     */
    @Volatile
    private var scanning = true

    override fun setScanCallback(callback: CaptureManager.ScanCallback?) {
        this.callback = callback
    }

    override fun setVibrate(vibrate: Boolean) = apply { this.vibrate = vibrate }

    override fun setPlayBeep(playBeep: Boolean) = apply { this.playBeep = playBeep }

    override fun setAutoFocus(autoFocus: Boolean) = apply { this.autoFocus = autoFocus }

    override fun setDecodeConfig(config: DecodeConfigWrapper) = apply { this.config = config.config }

    override fun start(config: DecodeConfigWrapper) {
        setDecodeConfig(config)
        startCapture()
    }

    override fun onResume() = startCapture()

    override fun startCapture() {
        // Set before binding, so onResume or a second startCapture re-arms a scan that an
        // accepting callback had ended.
        scanning = true
        val future = ProcessCameraProvider.getInstance(activity)
        // The listener runs on the main executor, because CameraX binds use cases on the main
        // thread.
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    .also { it.setAnalyzer(executor, this) }
                // Unbinding first lets repeated calls, such as from onResume, bind fresh use cases
                // instead of adding to those already bound.
                provider.unbindAll()
                camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                if (autoFocus) {
                    // Focuses at the centre of the view, e.g. (540, 960) for a 1080×1920 view.
                    // That matches the decoded square only when cropLeft and cropTop are 0.
                    val point = previewView.meteringPointFactory.createPoint(previewView.width / 2f, previewView.height / 2f)
                    camera?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
                }
            } catch (e: Exception) {
                callback?.onScanFailed()
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    override fun analyze(image: ImageProxy) {
        // use closes the ImageProxy after decoding. CameraX needs that close before it hands over
        // the next frame.
        image.use {
            // Plane 0 holds luminance. Its rowStride can exceed the width, so rowStride is passed
            // as the data width and the row padding is never read as image.
            val plane = it.planes[0]
            val data = ByteArray(plane.buffer.remaining()).also { bytes -> plane.buffer.get(bytes) }
            decode(data, it.width, it.height, plane.rowStride)
        }
    }

    /** Decodes the configured square of a luminance frame; a code found goes to the callback. */
    fun decode(luminance: ByteArray, width: Int, height: Int, rowStride: Int): ScanResult2? {
        if (!scanning) return null
        // Example: 640×480 frame, zoom 0.5: side = 240, left = 200 + cropLeft clamped to 0..400,
        // top = 120 + cropTop clamped to 0..240. The clamps keep the square inside the frame.
        val side = (minOf(width, height) * config.zoom.coerceIn(0.1f, 1f)).toInt()
        val left = ((width - side) / 2 + config.cropLeft).coerceIn(0, width - side)
        val top = ((height - side) / 2 + config.cropTop).coerceIn(0, height - side)
        val source = PlanarYUVLuminanceSource(luminance, rowStride, height, left, top, side, side, false)
        val reader = MultiFormatReader().apply {
            // ALL tries every format with TRY_HARDER; any other mode looks only for QR codes.
            setHints(if (config.mode == DecodeMode.ALL) mapOf(DecodeHintType.TRY_HARDER to true)
            else mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
        }
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            // No code in the square: nothing is posted.
            return null
        }
        val scanResult = ScanResult2(result.text, result.barcodeFormat.name)
        // Posted to the main thread. deliver checks scanning again, because frames decoded before
        // the callback accepted may already be queued.
        mainHandler.post { deliver(scanResult) }
        return scanResult
    }

    private fun deliver(result: ScanResult2) {
        if (!scanning) return
        // Beeps if either flag is set. The tone generator is made once and reused; runCatching
        // drops any failure to create it or play the tone.
        if (playBeep || config.beep) runCatching {
            (toneGenerator ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { toneGenerator = it })
                .startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        }
        if (vibrate) (activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
            ?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        // Only a true return stops scanning. With false, later frames are delivered again, each
        // with its own beep and vibration.
        if (callback?.onScanResult(result) == true) {
            scanning = false
            callback?.onScanFinished()
        }
    }

    /**
     * Before a camera is bound, or while the torch state is unknown, this is false.
     */
    override fun isTorchOn(): Boolean = camera?.cameraInfo?.torchState?.value == TorchState.ON

    override fun enableTorch(on: Boolean) {
        camera?.cameraControl?.enableTorch(on)
    }

    override fun release() {
        // Cleared first so results already posted are dropped. Unbinding waits at most 100 ms for
        // the provider and ignores any failure.
        scanning = false
        toneGenerator?.release()
        toneGenerator = null
        executor.shutdown()
        runCatching { ProcessCameraProvider.getInstance(activity).get(100, java.util.concurrent.TimeUnit.MILLISECONDS).unbindAll() }
    }
}
