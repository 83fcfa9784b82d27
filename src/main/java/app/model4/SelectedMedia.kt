/*
 * Media item holding a Uri, an optional bitmap, a file name and a mutable selection flag that
 * defaults to false.
 */
package app.model4

import android.graphics.Bitmap
import android.net.Uri

data class SelectedMedia(
    val path: Uri,
    val bmp: Bitmap?,
    val fileName: String,
    var isSelected: Boolean = false
)
