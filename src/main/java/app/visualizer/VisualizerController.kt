/*
 * Drives audio visualization renderers that draw onto a SurfaceView from a dedicated
 * HandlerThread. Public calls set an atomic state and post messages, and RenderHandler runs the
 * matching private method on the looper thread, where core, frameMaker and bounds are used.
 * attachCore starts a frame loop: renderFrame draws, then posts the next MSG_FRAME after
 * analyzer.frameDelay, and the loop repeats while the state is RUNNING. Wave and FFT bytes are
 * throttled, fed to frameMaker, and handed to the renderers on each draw.
 */
package app.visualizer

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.util2.StringDecoder
import java.util.concurrent.atomic.AtomicInteger

class VisualizerController {

    companion object {
        val TAG = PRI.tag(StringDecoder.decode("", ""))
        /**
         * Callers set the state from any thread, while the handler thread reads it to decide
         * whether to act, hence the AtomicInteger.
         */
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
        const val STATE_PAUSED = 2
        const val STATE_STOPPED = 3
        const val STATE_RELEASED = 4

        const val MSG_FRAME = 0
        const val MSG_SET_CORE = 1
        const val MSG_RELEASE = 2
        const val MSG_STOP_RENDERERS = 3
        const val MSG_RESIZE = 4
        const val MSG_WAVE = 5
        const val MSG_FFT = 6
    }

    /**
     * The capture size is pushed into frameMaker and into every renderer on attach, and into the
     * renderers again on resize.
     */
    class RenderCore(
        val captureSize: Int,
        val surfaceView: SurfaceView,
        val renderers: Array<Renderer>
    )

    private val analyzer by lazy { AdFragmentUtils() }
    /**
     * The thread starts on first use at urgent-display priority, and its looper runs every message
     * below.
     */
    private val handler by lazy {
        val thread = HandlerThread(StringDecoder.decode("", ""), android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY)
        thread.start()
        RenderHandler(this, thread.looper)
    }
    private val bounds = Rect()
    private val frameMaker = FrameMaker()
    /**
     * Each stream has its own limiter, so throttling one does not affect the other.
     */
    private val waveThrottle = RateLimiter(150)
    private val fftThrottle = RateLimiter(150)

    private var core: RenderCore? = null
    private var state = AtomicInteger(STATE_IDLE)

    /**
     * The state is set before posting so that attachCore, running later on the handler thread,
     * sees RUNNING. A newer start replaces a pending core that was not yet attached.
     */
    fun start(core: RenderCore) {
        state.set(STATE_RUNNING)
        handler.removeMessages(MSG_SET_CORE)
        handler.obtainMessage(MSG_SET_CORE, core).sendToTarget()
    }

    /**
     * releaseCore acts only if the state is still PAUSED when the message runs.
     */
    fun pause() {
        state.set(STATE_PAUSED)
        handler.removeMessages(MSG_RELEASE)
        handler.sendEmptyMessage(MSG_RELEASE)
    }

    /**
     * Restarts the frame loop through resizeRenderers, provided a core is still attached when the
     * message runs.
     */
    fun resume() {
        state.set(STATE_RUNNING)
        handler.removeMessages(MSG_RESIZE)
        handler.sendEmptyMessage(MSG_RESIZE)
    }

    /**
     * Renderers get onStop but the core is kept. The frame loop ends because renderFrame returns
     * when the state is not RUNNING.
     */
    fun stop() {
        state.set(STATE_STOPPED)
        handler.removeMessages(MSG_STOP_RENDERERS)
        handler.sendEmptyMessage(MSG_STOP_RENDERERS)
    }

    /**
     * Looper.quit discards messages still queued, so a pause or stop posted just before may never
     * reach the renderers.
     */
    fun release() {
        state.set(STATE_RELEASED)
        handler.looper.quit()
    }

    private fun onWaveData(byteArray: ByteArray) {
        frameMaker.addWave(byteArray)
    }

    private fun onFftData(byteArray: ByteArray) {
        frameMaker.addFft(byteArray)
    }

    /**
     * Accepted arrays go to the handler thread by reference inside the Message.
     */
    fun submitWave(byteArray: ByteArray) {
        if (state.get() != STATE_RUNNING) return
        if (!waveThrottle.tryAcquire()) return
        handler.obtainMessage(MSG_WAVE, byteArray).sendToTarget()
    }

    fun submitFft(byteArray: ByteArray) {
        if (state.get() != STATE_RUNNING) return
        if (!fftThrottle.tryAcquire()) return
        handler.obtainMessage(MSG_FFT, byteArray).sendToTarget()
    }

    /**
     * If the state changed since start, the core is ignored. Pending frames are cleared first so
     * only one MSG_FRAME loop runs.
     */
    private fun attachCore(target: RenderCore) {
        if (state.get() != STATE_RUNNING) return
        handler.removeMessages(MSG_FRAME)
        frameMaker.setCaptureSize(target.captureSize)
        for (renderer in target.renderers) {
            renderer.setCaptureSize(target.captureSize)
        }
        core = target
        handler.sendEmptyMessage(MSG_FRAME)
    }

    /**
     * After this the core is null, so resizeRenderers and renderFrame return early until a new
     * start.
     */
    private fun releaseCore() {
        if (state.get() != STATE_PAUSED) return
        val target = core ?: return
        handler.removeMessages(MSG_FRAME)
        for (renderer in target.renderers) {
            renderer.onStop()
        }
        core = null
    }

    private fun stopRenderers() {
        val target = core ?: return
        handler.removeMessages(MSG_FRAME)
        for (renderer in target.renderers) {
            renderer.onStop()
        }
    }

    private fun resizeRenderers() {
        val target = core ?: return
        handler.removeMessages(MSG_FRAME)
        for (renderer in target.renderers) {
            renderer.setCaptureSize(target.captureSize)
        }
        handler.sendEmptyMessage(MSG_FRAME)
    }

    /**
     * analyzer.reset and analyze bracket the draw, and its frameDelay sets the gap to the next
     * frame. Removing MSG_FRAME first keeps duplicate frames from queuing.
     */
    private fun renderFrame() {
        if (state.get() != STATE_RUNNING) return
        val target = core ?: return
        analyzer.reset()
        handler.removeMessages(MSG_FRAME)
        drawCore(target, frameMaker)
        analyzer.analyze()
        scheduleFrame(analyzer.frameDelay)
    }

    /**
     * Every renderer is updated before any draws. Renderers of other types get no data but still
     * draw.
     */
    private fun drawCore(target: RenderCore, framer: FrameMaker) {
        if (state.get() != STATE_RUNNING) return
        framer.reset()
        val holder = target.surfaceView.holder
        // When no canvas is available the frame is skipped, but renderFrame still schedules the
        // next one.
        val canvas = holder.lockCanvas() ?: return
        try {
            bounds.set(0, 0, canvas.width, canvas.height)
            for (renderer in target.renderers) {
                when (renderer.renderType) {
                    Renderer.RenderType.WAVE -> renderer.updateData(bounds, framer.waveFrame())
                    Renderer.RenderType.FFT -> renderer.updateData(bounds, framer.fftFrame())
                    else -> Unit
                }
            }
            // The background is drawn before the renderers so they layer over it.
            BackgroundDrawer.draw(canvas)
            for (renderer in target.renderers) {
                renderer.draw(canvas)
            }
        } finally {
            holder.unlockCanvas(canvas)
        }
    }

    private fun scheduleFrame(delay: Long) {
        // Sending fails once the looper has quit, for example after release.
        if (!handler.sendEmptyMessageDelayed(MSG_FRAME, delay)) {
            Log.e(PRI.TAG, StringDecoder.decode("", ""))
        }
    }

    /**
     * Posting to an invalid surface is skipped, and an IllegalArgumentException from
     * unlockCanvasAndPost is logged instead of escaping the frame.
     */
    private fun SurfaceHolder.unlockCanvas(canvas: Canvas) {
        try {
            if (!surface.isValid) return
            unlockCanvasAndPost(canvas)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, StringDecoder.decode("", ""), e)
        }
    }

    /**
     * Unknown message codes are ignored.
     */
    private class RenderHandler(
        private val controller: VisualizerController,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_FRAME -> controller.renderFrame()
                MSG_SET_CORE -> controller.attachCore(msg.obj as RenderCore)
                MSG_RELEASE -> controller.releaseCore()
                MSG_STOP_RENDERERS -> controller.stopRenderers()
                MSG_RESIZE -> controller.resizeRenderers()
                MSG_WAVE -> controller.onWaveData(msg.obj as ByteArray)
                MSG_FFT -> controller.onFftData(msg.obj as ByteArray)
            }
        }
    }
}
