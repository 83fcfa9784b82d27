/*
 * Shared holder of one ActionListener; setListener replaces it, and null clears it.
 */
package app.dispatch

import app.action.ActionListener

/** Holds the launcher's [ActionListener]. */
object ActionDispatcher {
    var listener: ActionListener? = null
        private set

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }
}
