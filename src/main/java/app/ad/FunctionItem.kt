/*
 * Holds one row's data; a funcAdornRes of 0 means no adornment.
 */
package app.ad

data class FunctionItem(
    val funcAlias: String,
    val funcIconRes: Int,
    val funcAdornRes: Int,
    val funcTitle: String,
    val funcDesc: String,
    val bgColor: Int
)
