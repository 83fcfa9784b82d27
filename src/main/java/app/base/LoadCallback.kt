package app.base

/**
 * Generic interface for load callback
 */
interface LoadCallback<T> {
    fun onSuccess(data: T? = null)
    fun fail()
}
