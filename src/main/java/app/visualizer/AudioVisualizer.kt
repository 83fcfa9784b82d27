/*
 * Drives audio visualization from one of two sources: a platform Visualizer attached to an audio
 * session, or a caller-supplied DataSource polled by a RepeatingTimer. Each source copies every
 * waveform or FFT frame into a reusable buffer sized to the capture size and passes it to a
 * VisualizerController, which draws it with the given Renderers on a SurfaceView. All public
 * methods synchronize on one lock and check an integer state. createVisualizer or setDataSource
 * must run from the released state, and startRendering must come after one of them. pause, resume
 * and stopRendering work between those calls, and release returns the object to the released
 * state.
 */
package app.visualizer

import android.media.audiofx.Visualizer
import android.util.Log
import android.view.SurfaceView
import app.util2.StringDecoder
import java.lang.ref.WeakReference

class AudioVisualizer {
    /**
     * Polled on each RepeatingTimer tick; captureSize fixes the buffer length, a null waveform or
     * fft skips that part of the tick, and a non-null array whose length differs from captureSize
     * makes the tick throw.
     */
    interface DataSource {
        val captureSize: Int
        val duration: Long
        val waveform: ByteArray?
        val fft: ByteArray?
    }

    private var visualizer: Visualizer? = null
    /**
     * Allocated once per source and reused, so the same array object is submitted every frame with
     * its contents overwritten in place.
     */
    private var windowDataCapture: ByteArray? = null
    private var fftDataCapture: ByteArray? = null
    private var captureSize = 0
    private var streamCapture: RepeatingTimer? = null
    private var surfaceRef: WeakReference<SurfaceView>? = null
    private var renderers: Array<out Renderer>? = null
    private val renderController by lazy { VisualizerController() }

    private val lock: Any = Object()
    /**
     * Starts as STATE_RELEASED, so a source must be set before any other call does work.
     */
    private var state = STATE_RELEASED

    // source mode
    private var sourceMode = NO_SOURCE

    fun pause() {
        synchronized(lock) {
            if (state == STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return
            }
            renderController.pause()
            when (sourceMode) {
                SOURCE_DATA -> streamCapture?.stop()
                // Only disables capture, so the registered listener and buffers stay in place for
                // resume.
                SOURCE_CAPTURE -> visualizer?.setEnabled(false)
            }
            state = STATE_PAUSED
        }
    }

    fun resume() {
        synchronized(lock) {
            if (state == STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return
            }
            renderController.resume()
            when (sourceMode) {
                SOURCE_DATA -> streamCapture?.start()
                SOURCE_CAPTURE -> visualizer?.setEnabled(true)
            }
            state = STATE_ENABLED
        }
    }

    fun stopRendering() {
        synchronized(lock) {
            if (state == STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return
            }
            // Drops the view and renderers. In data mode the timer is released rather than
            // stopped, unlike pause.
            surfaceRef = null
            renderers = null
            renderController.stop()
            when (sourceMode) {
                SOURCE_DATA -> streamCapture?.release()
                SOURCE_CAPTURE -> visualizer?.setEnabled(false)
            }
            state = STATE_STOPPED
        }
    }

    fun startRendering(view: SurfaceView, renderers: Array<Renderer>) {
        synchronized(lock) {
            // Checked before the state test, so an empty array throws even when the object is
            // released.
            if (renderers.isEmpty()) {
                throw IllegalStateException(StringDecoder.decode("", ""))
            }
            if (state == STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return
            }
            // The source object must exist for the current mode; a null timer or visualizer throws
            // instead of starting rendering.
            when (sourceMode) {
                SOURCE_DATA -> streamCapture?.run {
                    startThread()
                } ?: throw IllegalStateException(StringDecoder.decode("", ""))

                SOURCE_CAPTURE -> visualizer?.run {
                    setEnabled(true)
                } ?: throw IllegalStateException(StringDecoder.decode("", ""))

                else -> throw IllegalStateException(StringDecoder.decode("", ""))
            }
            surfaceRef = WeakReference(view)
            this.renderers = renderers
            // The controller is given captureSize so its rendering matches the length of the
            // submitted buffers.
            renderController.start(VisualizerController.RenderCore(captureSize, view, renderers))
            state = STATE_RENDERING
        }
    }

    fun release() {
        synchronized(lock) {
            if (state == STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return
            }
            surfaceRef = null
            renderers = null
            renderController.stop()
            // The controller is stopped before it is released, as in stopRendering.
            renderController.release()
            windowDataCapture = null
            fftDataCapture = null
            when (sourceMode) {
                SOURCE_DATA -> {
                    streamCapture?.release()
                    streamCapture = null
                }

                SOURCE_CAPTURE -> {
                    visualizer?.setEnabled(false)
                    // Passing a null listener before release detaches the callbacks, so no frame
                    // is copied into the buffers nulled above.
                    visualizer?.setDataCaptureListener(
                        null,
                        Visualizer.getMaxCaptureRate(),
                        true,
                        true
                    )
                    visualizer?.release()
                    visualizer = null
                }
            }

            state = STATE_RELEASED
        }
    }


    fun createVisualizer(audioSessionId: Int): Int {
        synchronized(lock) {
            // Returns 1 when a source already exists or creation fails, and 0 on success.
            if (state != STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return 1
            }
            try {
                visualizer = Visualizer(audioSessionId).apply {
                    setEnabled(false)
                    // Only a request; the buffers use the size read back from captureSize below,
                    // not this constant.
                    setCaptureSize(512)
                    try {
                        // The NoSuchMethodError catch lets creation continue on a platform that
                        // lacks this method, with only a log entry.
                        setScalingMode(Visualizer.SCALING_MODE_NORMALIZED)
                    } catch (e: NoSuchMethodError) {
                        Log.e(VisualizerLog.TAG, StringDecoder.decode("", ""), e)
                    }
                    setMeasurementMode(Visualizer.MEASUREMENT_MODE_NONE)
                    // Registered at the maximum capture rate with both waveform and FFT capture
                    // enabled. The callbacks run outside the lock.
                    setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                        override fun onWaveFormDataCapture(
                            visualizer: Visualizer?,
                            waveform: ByteArray?,
                            samplingRate: Int
                        ) {
                            // Returns once release has cleared the buffer, so late callbacks are
                            // ignored.
                            val buf = windowDataCapture ?: return
                            // A frame whose length differs from the buffer is dropped silently,
                            // unlike the data-source path, which throws.
                            if (waveform != null && waveform.size == buf.size) {
                                System.arraycopy(waveform, 0, buf, 0, waveform.size)
                                renderController.submitWave(buf)
                            }
                        }

                        override fun onFftDataCapture(
                            visualizer: Visualizer?,
                            fft: ByteArray?,
                            samplingRate: Int
                        ) {
                            val buf = fftDataCapture ?: return
                            if (fft != null && fft.size == buf.size) {
                                System.arraycopy(fft, 0, buf, 0, fft.size)
                                renderController.submitFft(buf)
                            }
                        }
                    }, Visualizer.getMaxCaptureRate(), true, true)
                }
                // Buffers are sized from the platform's actual capture size; frames that arrive
                // before this allocation return early at the null check.
                val captureSize = visualizer!!.captureSize
                windowDataCapture = ByteArray(captureSize)
                fftDataCapture = ByteArray(captureSize)
                this.captureSize = captureSize
                sourceMode = SOURCE_CAPTURE
                state = STATE_CREATED
                return 0
            } catch (e: IllegalStateException) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", ""), e)
                visualizer = null
                windowDataCapture = null
                fftDataCapture = null
                return 1
            }
        }
    }

    fun setDataSource(source: DataSource): Int {
        synchronized(lock) {
            if (state != STATE_RELEASED) {
                Log.e(VisualizerLog.TAG, StringDecoder.decode("", "") + state)
                return 1
            }
            // For example, a captureSize of 1024 gives two 1024-byte buffers, and every later
            // frame from the source must be exactly 1024 bytes.
            val captureSize = source.captureSize
            windowDataCapture = ByteArray(captureSize)
            fftDataCapture = ByteArray(captureSize)
            this.captureSize = captureSize
            // Each tick submits the FFT frame first and the waveform second; the timer is created
            // here but only started by startRendering.
            streamCapture = RepeatingTimer(source.duration) {
                val fft = source.fft
                if (fft != null) {
                    val fftBuffer = fftDataCapture
                    if (fftBuffer != null) {
                        // A length mismatch throws inside the timer tick rather than dropping the
                        // frame.
                        if (fft.size != fftBuffer.size) throw IllegalStateException(StringDecoder.decode("", ""))
                        System.arraycopy(fft, 0, fftBuffer, 0, fft.size)
                        renderController.submitFft(fftBuffer)
                    }
                }
                val waveform = source.waveform
                if (waveform != null) {
                    val waveformBuffer = windowDataCapture
                    if (waveformBuffer != null) {
                        if (waveform.size != waveformBuffer.size) throw IllegalStateException(StringDecoder.decode("", ""))
                        System.arraycopy(waveform, 0, waveformBuffer, 0, waveform.size)
                        renderController.submitWave(waveformBuffer)
                    }
                }
            }
            sourceMode = SOURCE_DATA
            state = STATE_CREATED
            return 0
        }
    }

    companion object {
        const val NO_SOURCE = -1
        const val SOURCE_CAPTURE = 0
        const val SOURCE_DATA = 1
        const val MODE_VISUALIZER = 0
        const val MODE_DATA = 1

        /**
         * The values are distinct integers compared only for equality; zero is the initial
         * released state.
         */
        const val STATE_RELEASED = 0
        const val STATE_CREATED = 1
        const val STATE_RENDERING = 2
        const val STATE_STOPPED = 3
        const val STATE_PAUSED = 4
        const val STATE_ENABLED = 5
    }
}
