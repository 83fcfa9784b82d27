package app.base

/**
 * Interface for content callback
 */
interface ContentSink {
    fun onContent(content: String? = null)
}
