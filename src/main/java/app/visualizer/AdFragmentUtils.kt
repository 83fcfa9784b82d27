package app.visualizer

import android.os.SystemClock

/** Frame pacing of the visualizer: the delay until the next frame, so that frames come every [FRAME_MS]. */
class AdFragmentUtils {
    private var start = 0L
    var frameDelay = FRAME_MS
        private set

    fun reset() {
        start = SystemClock.uptimeMillis()
    }

    fun analyze() {
        frameDelay = (FRAME_MS - (SystemClock.uptimeMillis() - start)).coerceAtLeast(0)
    }

    companion object {
        const val FRAME_MS = 16L
    }
}
