/*
 * Process-wide ViewModelStoreOwner. Every get and getService call builds a ViewModelProvider on
 * the single viewModelStore, so each ViewModel class is created once and that same instance is
 * returned to all callers.
 */
package app.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

typealias ViewModelRegistry = ServiceLocator

typealias EventBusProvider = ServiceLocator

/** Keeps the app-wide ViewModels, such as the [EventBus], for the whole process. */
object ServiceLocator : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    val instance: ServiceLocator get() = this

    val registry: ServiceLocator get() = this

    operator fun <T : ViewModel> get(type: Class<T>): T = ViewModelProvider(this)[type]

    inline fun <reified T : ViewModel> get(): T = get(T::class.java)

    fun <T : ViewModel> getService(type: Class<T>): T = get(type)
}
