package app.base

/**
 * Generic interface for item callback
 */
fun interface ItemConsumer<T> {
    fun consume(t: T)
}
