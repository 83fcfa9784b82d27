package app.base

/**
 * Interface for void callback
 */
interface VoidCallback {
    fun run()
}
