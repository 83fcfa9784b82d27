package app.events

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Posts the event to the owner's EventBus, keyed by the class name of the reified type
inline fun <reified T : Any> ViewModelStoreOwner.sendEvent(
    event: T?,
    timeMillis: Long = 0L
) {
    ViewModelProvider(this)[EventBus::class.java]
        .post(T::class.java.name, event!!, timeMillis)
}

// Posts the event to the globally registered EventBus, keyed by the class name of the reified type
inline fun <reified T : Any> sendGlobalEvent(
    event: T?,
    timeMillis: Long = 0L
) {
    ViewModelRegistry.get(EventBus::class.java)
        .post(T::class.java.name, event!!, timeMillis)
}
