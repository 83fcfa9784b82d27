/*
 * Holds a file's Uri, name and mutable selection flag.
 */
package app.model4

import android.net.Uri
import java.io.Serializable

data class SelectedFile(
    val path: Uri,
    val fileName: String,
    var isSelected: Boolean = false,
) : Serializable
