package app.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Screens hand pages to each other over the event bus. */
typealias FragmentNavigator = EventBus

/** Tasks are scheduled as events on the event bus. */
typealias TaskScheduler = EventBus

/**
 * The app's in-process event bus (one instance, from [ServiceLocator]). Events go by name, mostly the event's class
 * name, after an optional delay. A subscriber is bound to a LifecycleOwner: it receives while the owner is at least
 * in the given state, on the given dispatcher, and is dropped when the owner is destroyed. A sticky subscriber also
 * receives the last event posted under the name before it subscribed.
 */
class EventBus : ViewModel() {
    private val events = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = HashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(name: String, sticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        (if (sticky) stickyEvents else events).getOrPut(name) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    private fun emitAfter(name: String, event: Any, delayMs: Long) {
        viewModelScope.launch {
            kotlinx.coroutines.delay(delayMs)
            flowOf(name, false).emit(event)
            flowOf(name, true).emit(event)
        }
    }

    fun <T : Any> post(topic: String, payload: T, delay: Long = 0L) = emitAfter(topic, payload, delay)

    fun <T : Any> postEvent(name: String, event: T, delay: Long = 0L) = emitAfter(name, event, delay)

    fun <T : Any> postDelayed(name: String, event: T, delay: Long = 0L) = emitAfter(name, event, delay)

    fun <T : Any> put(name: String, event: T, delay: Long) = emitAfter(name, event, delay)

    fun <T : Any> postOnMain(name: String, event: T, delay: Long) = emitAfter(name, event, delay)

    fun <T : Any> schedule(key: String, event: T, delayMs: Long) = emitAfter(key, event, delayMs)

    fun <T : Any> navigate(name: String, page: T, delay: Long) = emitAfter(name, page, delay)

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        classTypeName: String,
        state: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        multiJob: Boolean,
        onReceive: (T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.whenStateAtLeast(state) {
                flowOf(classTypeName, multiJob).collect { event -> withContext(dispatcher) { onReceive(event as T) } }
            }
        }
    }

    fun <T> subscribe(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        sticky: Boolean = false,
        onEvent: (T) -> Unit
    ) = observeEvent(lifecycleOwner, eventName, minActiveState, dispatcher, sticky, onEvent)

    fun <T> observe(
        lifecycleOwner: LifecycleOwner,
        id: String,
        lifecycleState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onEvent: (T) -> Unit
    ) = observeEvent(lifecycleOwner, id, lifecycleState, dispatcher, sticky, onEvent)
}
