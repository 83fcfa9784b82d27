/*
 * Holds one About row: drawable resource id, display label and the action type.
 */
package app.fragment2

class AboutItem(
    val icon: Int,
    val label: String,
    val type: AboutItemType
)
