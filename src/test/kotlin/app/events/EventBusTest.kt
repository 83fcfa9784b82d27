/*
 * Checks EventBus delivery against a subscriber's lifecycle. A hand-driven LifecycleOwner
 * subscribes at STARTED to one key on Dispatchers.Main.immediate, and posts are then checked as
 * the owner moves through stop, start and destroy. Delays run on the paused main looper, which
 * idle advances. Events are filtered by key, held while the owner is below STARTED and dropped
 * once it is destroyed.
 */
package app.events

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    /**
     * A bare LifecycleOwner whose state changes only when the test calls handleLifecycleEvent.
     */
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /**
     * Runs the main looper's due tasks, first moving its clock on by ms.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun subscriberGetsItsEventsWhileActiveAndIsDroppedWhenItsOwnerIsDestroyed() {
        val owner = Owner().apply { lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START) }
        val received = mutableListOf<String>()
        ServiceLocator.get<EventBus>().subscribe<String>(
            owner, "test.Event", Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { received += it }
        idle()
        // Posts go through the instance from the class-based lookup, which the test expects to be
        // the one the subscriber registered with.
        val bus = ServiceLocator.get(EventBus::class.java)

        bus.post("test.Event", "a", 0L)
        // A different key is never handed to this subscriber.
        bus.post("test.Other", "x", 0L)
        // Posted with a 1000 ms delay, it is not there after a plain idle and arrives only after
        // idle(1000).
        bus.postEvent("test.Event", "late", 1000L)
        idle()
        assertEquals(listOf("a"), received)
        idle(1000)
        assertEquals(listOf("a", "late"), received)

        // Held back while the owner is stopped, delivered when it starts again
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        bus.post("test.Event", "b", 0L)
        idle()
        assertEquals(listOf("a", "late"), received)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        idle()
        assertEquals(listOf("a", "late", "b"), received)

        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Posted after ON_DESTROY, "c" never reaches the subscriber.
        bus.post("test.Event", "c", 0L)
        idle()
        assertEquals(listOf("a", "late", "b"), received)
    }
}
