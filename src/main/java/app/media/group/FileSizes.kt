/*
 * Converts byte counts to size text and reads sizes for URIs, either from one column of a
 * content-resolver query or from the length of a local file. totalSize adds per-URI byte counts
 * and passes the sum to formatSize.
 */
package app.media.group

import ad.feed.TextAppender
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.util2.StringDecoder
import java.io.File

class FileSizes {

    companion object {
        fun formatSize(sizeInBytes: Long): String {
            return when {
                // Thresholds are checked from largest down; e.g. 3145728 bytes passes 3.0 to the
                // format pattern here, while 2048 bytes falls to the next branch and passes 2.0.
                sizeInBytes >= 1024 * 1024 -> String.format(
                    StringDecoder.decode("", ""), sizeInBytes / 1024f / 1024f
                )

                sizeInBytes >= 1024 -> String.format(StringDecoder.decode("", ""), sizeInBytes / 1024f)
                else -> TextAppender.appendTo("", "", StringBuilder().append(sizeInBytes))
            }
        }

        fun queryColumnSizeMb(context: Context, uri: Uri): Double {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            var size = 0L
            cursor?.use {
                val index = it.getColumnIndex(StringDecoder.decode("", ""))
                // Size stays 0 when the cursor is null, has no rows or lacks the column, giving
                // 0.0; e.g. 5242880 bytes yields 5.0.
                if (it.moveToFirst() && index != -1) {
                    size = it.getLong(index)
                }
            }
            // Bytes to megabytes
            return (size / (1024.0 * 1024.0))
        }

        fun totalSize(context: Context, uris: List<Uri>): String {
            var totalSize = 0L
            uris.forEach { uri ->
                totalSize += when (uri.scheme) {
                    StringDecoder.decode("", "") -> context.contentResolver.query(uri, null, null, null, null)
                        ?.use { cursor ->
                            val index = cursor.getColumnIndex(StringDecoder.decode("", ""))
                            if (cursor.moveToFirst() && index != -1) cursor.getLong(index) else 0L
                        } ?: 0L
                    StringDecoder.decode("", "") -> uri.path?.let { File(it).takeIf { f -> f.exists() }?.length() } ?: 0L
                    else -> 0L
                }
            }
            return formatSize(totalSize)
        }
    }
}
