/*
 * Holds one selectable entry: an optional Uri, a name, an id, a list of numbers and a mutable
 * selection flag.
 */
package app.model4

import android.net.Uri

data class SelectableItem2(
    val uri: Uri?    = null,
    val name: String    = "",
    val id: String    = "",
    val numbers: List<String>        = emptyList(),
    var isSelected: Boolean                 = false

)
