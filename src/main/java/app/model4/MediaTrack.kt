/*
 * Holds one track's metadata plus a mutable selection flag, and formats its byte size for display.
 */
package app.model4

import android.net.Uri
import app.util2.StringDecoder

data class MediaTrack(
    val path: Uri,
    val title: String,
    val artist: String,
    val duration: Long,
    val fileName: String,
    val dateAdded: Long,
    val sizeInBytes: Long,
    var isSelected: Boolean = false
) {
    fun getSizeLabel(): String {
        val mb = 1024 * 1024

        // From 1048576 bytes up, megabytes are used (2097152 gives 2.0); below that, kilobytes.
        return if (sizeInBytes >= mb) {
            String.format(StringDecoder.decode("", ""), sizeInBytes / 1024.0 / 1024.0)
        } else {
            String.format(StringDecoder.decode("", ""), sizeInBytes / 1024.0)
        }
    }
}
