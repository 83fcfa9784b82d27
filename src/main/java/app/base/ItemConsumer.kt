package app.base

/**
 * Generic interface for item callback
 */
interface ItemConsumer<T> {
    fun consume(t: T)
}
