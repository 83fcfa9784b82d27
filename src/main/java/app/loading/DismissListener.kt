/*
 * Declares the single callback, onDismissed, that implementers receive when a dismissal happens.
 */
package app.loading

interface DismissListener {
    fun onDismissed()
}
