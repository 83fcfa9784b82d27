/*
 * Holds a fixed list of strings, each produced by StringDecoder.decode, and exposes it as the
 * starting value of a mutable state flow. The list is built lazily, but constructing the view
 * model forces it at once: the tasksState initializer calls createDefaultTasks, which reads
 * tasksLazy.value. Later calls return the same cached list.
 */
package app.brivelin

import android.app.Application
import app.base.BaseViewModel
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class BriveLinViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Kotlin's default lazy is synchronized, so the decode calls run only once even if several
     * threads read it first.
     */
    val tasksLazy = lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    }

    /**
     * This must be declared after tasksLazy, because property initializers run in declaration
     * order. If it came first, createDefaultTasks would read a tasksLazy that is still null and
     * throw.
     */
    val tasksState =  MutableStateFlow(createDefaultTasks())

    /**
     * Returns the cached list instance, not a copy, so resetting tasksState with it emits the same
     * list that was first emitted.
     */
    fun createDefaultTasks(): List<String> {
        return tasksLazy.value
    }
}
