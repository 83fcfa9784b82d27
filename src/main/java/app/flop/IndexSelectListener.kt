/*
 * Single-method callback that receives the index of a selected item.
 */
package app.flop

interface IndexSelectListener {
    fun onIndexSelected(index: Int)
}
