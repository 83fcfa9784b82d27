package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Screens that animate without end (the game tabs restart their animations as they end): with Robolectric's frames
 * unpaused each frame's vsync moves the clock on and posts the next frame at once, so no idling comes to an end.
 * [pauseFrames] lets a frame come only as the clock passes its vsync; [runMainLooper] then moves the clock frame by frame.
 */
fun pauseFrames() = ShadowChoreographer.setPaused(true)

fun runMainLooper(ms: Long) = repeat((ms / 16).toInt().coerceAtLeast(1)) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
}

/** Runs the main looper's due work until [condition] holds (an answer from another thread, a server's), at most 10 s. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
