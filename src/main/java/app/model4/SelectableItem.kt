/*
 * Data record of a name, an id and a mutable checked flag that takes part in equality.
 */
package app.model4

data class SelectableItem(
    val name: String,
    val id: String,
    var isChecked: Boolean = false
)
