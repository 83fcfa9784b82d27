package app.base

/**
 * Generic interface for item callback
 */
fun interface ItemConsumer<T> {
    fun consume(t: T)

    /** The name the list adapters call it by. */
    fun onItemClick(t: T) = consume(t)
}
