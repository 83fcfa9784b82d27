/*
 * Describes one media item with a mutable selection flag and a size string rebuilt on each read.
 */
package app.model4

import android.net.Uri
import app.util2.StringDecoder

data class MediaFile(
    val path: Uri,
    val fileName: String,
    val sizeInBytes: Long,
    val dateAdded: Long,
    val mimeType: String,
    var isSelected: Boolean = false
) {
    // Size in megabytes from 1 MiB upwards, otherwise in kilobytes
    val formattedSize: String
        get() = if (sizeInBytes >= 1024 * 1024) {
            // For example, 1,572,864 bytes is divided twice by 1024 to give 1.5.
            String.format(StringDecoder.decode("", ""), sizeInBytes / 1024.0 / 1024.0)
        } else {
            // For example, 2,048 bytes gives 2.0 here.
            String.format(StringDecoder.decode("", ""), sizeInBytes / 1024.0)
        }
}
