/*
 * Queries the platform media store for audio and turns each row into a MediaTrack whose path is
 * that item's content URI. The collection, the seven projected columns, the filter and the sort
 * order all come from StringDecoder, and the seven column lookups below must name columns in that
 * projection. Rows are appended in cursor order, so the list keeps the query's sort; a null cursor
 * yields an empty list.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.model4.MediaTrack
import app.util2.StringDecoder

suspend fun loadAudioList(context: Context): List<MediaTrack> {

    val trackList = mutableListOf<MediaTrack>()

    val resolver = context.contentResolver

    // From Android Q the URI is built for a decoded volume name; earlier releases use the fixed
    // external audio URI.
    val collection: Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(
                StringDecoder.decode("", "")
            )
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

    val projection = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    val selection = StringDecoder.decode("", "")

    // No selection arguments are passed, and use closes the cursor even if a column lookup throws.
    resolver.query(
        collection,
        projection,
        selection,
        null,
        StringDecoder.decode("", "")
    )?.use { cursor ->

        val idCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        val nameCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        val artistCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        val durationCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        val albumCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        val dateCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        val sizeCol =
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        while (cursor.moveToNext()) {

            val id = cursor.getLong(idCol)

            // Null text columns become empty strings, so MediaTrack gets no nulls here.
            val name = cursor.getString(nameCol) ?: ""

            val artist = cursor.getString(artistCol) ?: ""

            val duration = cursor.getLong(durationCol)

            val album = cursor.getString(albumCol) ?: ""

            val date = cursor.getLong(dateCol)

            val size = cursor.getLong(sizeCol)

            // Appending the row id gives the item's URI, e.g. id 42 yields the collection URI plus
            // /42.
            val uri = Uri.withAppendedPath(collection, id.toString())

            trackList.add(
                MediaTrack(
                    path = uri,
                    title = name,
                    artist = artist,
                    duration = duration,
                    fileName = name,
                    dateAdded = date,
                    sizeInBytes = size
                )
            )
        }
    }

    return trackList
}
