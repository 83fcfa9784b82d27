package app.base

/**
 * Interface for void callback
 */
fun interface VoidCallback {
    fun run()
}
