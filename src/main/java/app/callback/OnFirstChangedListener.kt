/*
 * Callback that receives a single Boolean flag when its state changes.
 */
package app.callback

interface OnFirstChangedListener {
    fun onFirstChanged(first: Boolean)
}
