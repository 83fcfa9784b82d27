/*
 * Lifecycle-bound flow collection helpers and circular list stepping. Collection coroutines run in
 * lifecycleScope, and repeatOnLifecycle restarts them each time the lifecycle reaches the given
 * state and cancels them when it falls below it.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.log.Debug2
import app.util2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Returns the receiver when non-null, otherwise the argument.
 */
inline fun <T> T?.firstNonNull(predicate: T) = this ?: predicate

fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    collector: suspend (T) -> Unit,
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state) {
            flow.collect {
                collector(it)
            }
        }
    }
}

fun LifecycleOwner.collectMultiple(vararg collectors: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collectors.forEach {
                // Each block gets its own child coroutine, so a collector that never finishes does
                // not stop later ones from starting.
                launch {
                    it()
                }
            }
        }
    }
}

fun <T> List<T>.nextElementWithIndex(currentIndex: Int = 0): Pair<T, Int> {
    // Throws IllegalArgumentException on an empty list, before the modulo below could divide by
    // zero.
    require(isNotEmpty()) {
        StringDecoder.decode("", "")
    }
    // Wraps past the end: size 3 and index 2 give 0.
    val nextIndex = (currentIndex + 1) % this.size
    Debug2.forTag(StringDecoder.decode("", "")).log(
        StringDecoder.decode("", "") + nextIndex +
            StringDecoder.decode("", "") + get(nextIndex) +
            StringDecoder.decode("", "") + this +
            StringDecoder.decode("", "") + size
    )
    return get(nextIndex) to nextIndex
}

fun <T> List<T>.previousElementWithIndex(currentIndex: Int = 0): Pair<T, Int> {
    require(isNotEmpty()) {
        StringDecoder.decode("", "")
    }
    // Adding size keeps the value non-negative: size 3 and index 0 give 2.
    val nextIndex = (size + (currentIndex - 1)) % this.size
    return get(nextIndex) to nextIndex
}
