/*
 * Callback for a tapped function row, given that row's funcAlias string.
 */
package app.ad

interface OnFunctionClickListener {
    fun onFunctionClick(funcAlias: String)
}
