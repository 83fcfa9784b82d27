/*
 * Lists external-storage videos, pairing each item's content URI and name with a frame from
 * MediaUtils.extractVideoFrame. A frame is extracted for every row inside the cursor loop, so the
 * work grows with the number of videos, and a null cursor returns an empty list.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.bitmap.MediaUtils
import app.model4.SelectedMedia
import app.util2.StringDecoder

suspend fun loadVideoThumbnails(context: Context): List<SelectedMedia> {
    val videos = mutableListOf<SelectedMedia>()

    val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    // No filter is passed, so every returned row is visited in the decoded sort order.
    context.contentResolver.query(
        collection,
        projection,
        null,
        null,
        StringDecoder.decode("", "")
    )?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
        val nameColumn =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val name = cursor.getString(nameColumn) ?: ""
            // The row id appended to the collection gives the URI used both for frame extraction
            // and as the stored path.
            val uri = Uri.withAppendedPath(collection, id.toString())

            val bitmap = MediaUtils.extractVideoFrame(context, uri)

            videos.add(
                SelectedMedia(
                    path = uri,
                    bmp = bitmap,
                    fileName = name
                )
            )
        }
    }

    return videos
}
