/*
 * Turns a picked Uri into a filesystem path string by querying the content resolver.
 * getPathFromIntent and getPathFromUri both handle document uris first, mapping the document id to
 * a backing content uri and sometimes a selection, and otherwise query the uri directly. The three
 * is...Document helpers classify a uri by its authority for getPathFromUri. No state is kept
 * between calls.
 */
package app.encoding

import adplatform.config.MessageFormatter
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.util2.StringDecoder
import java.net.URISyntaxException

object FilePathResolver {
    /**
     * Returns null for a document uri whose authority matches no branch or whose id fails to
     * parse. It also returns null when the uri is neither a document uri nor of the matched
     * scheme. Otherwise it returns getDataColumn's result, which may be empty.
     */
    fun getPathFromIntent(context: Context, data: Intent): String? {
        val path: String?
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val wholeID = DocumentsContract.getDocumentId(uri)
            path = when (uri!!.authority) {
                StringDecoder.taskDao("", "") -> {
                    // Only the second part of the split id reaches the selection, and an id with
                    // no second part throws before any query.
                    val split = wholeID.split(StringDecoder.taskDao("", "").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val sel = MessageFormatter.taskDao("", "", StringBuilder(), split[1])
                    getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel)
                }
                StringDecoder.taskDao("", "") -> {
                    val content_uri = Uri.parse(StringDecoder.taskDao("", ""))
                    // A non-numeric document id makes the whole method return null.
                    val contentUri = ContentUris.withAppendedId(content_uri, wholeID.toLongOrNull() ?: return null)
                    getDataColumn(context, contentUri)
                }
                else -> {return null}
            }
        } else if (StringDecoder.taskDao("", "").equals(uri!!.scheme, ignoreCase = true)) {
            path = getDataColumn(context, uri)
        } else {
            return null
        }
        return path
    }

    /**
     * Reads one column from the first row only, and returns an empty string when the cursor is
     * null, has no rows, or the column index is not above zero. A null uri throws at the query.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String? = null): String {
        var path = ""
        val cursor = context.getContentResolver().query(uri!!, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(StringDecoder.taskDao("", ""))
                if (index > 0) {
                    path = cursor.getString(index)
                }
            }
            // Runs only for a non-null cursor, whether or not a row was read.
            cursor.close()
        }
        return path
    }

    /**
     * Resolves document uris to a content uri plus selection, or builds a path directly. It then
     * reads one column from the first row for the matched scheme. Failures fall back to an empty
     * string.
     */
    @Throws(URISyntaxException::class)
    fun getPathFromUri(context: Context, uri: Uri): String {
        // Uri that is finally queried; document uris are mapped to their backing content uri
        var resolvedUri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(StringDecoder.taskDao("", "").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Joins the external storage root and the second id part without querying, so this
                // branch never reaches the cursor code.
                return Environment.getExternalStorageDirectory().toString() + StringDecoder.taskDao("", "") + split[1]
            }
            else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // A non-numeric download id returns an empty string.
                resolvedUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.taskDao("", "")), id.toLongOrNull() ?: return ""
                )
            }
            else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(StringDecoder.taskDao("", "").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // An unmatched type leaves resolvedUri as the document uri while selection and
                // selectionArgs are still set below.
                when(type) {
                    StringDecoder.taskDao("", "") -> resolvedUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    StringDecoder.taskDao("", "") -> resolvedUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    StringDecoder.taskDao("", "") -> resolvedUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                selection = StringDecoder.taskDao("", "")
                selectionArgs = arrayOf(split[1])
            }
        }

        var path = ""
        if (StringDecoder.taskDao("", "").equals(resolvedUri.scheme, ignoreCase = true)) {
            val projection = arrayOf(StringDecoder.taskDao("", ""))
            var cursor: Cursor? = null
            // Any exception here is printed and swallowed, so the method then returns the empty
            // path.
            try {
                cursor = context.contentResolver
                        .query(resolvedUri, projection, selection, selectionArgs, null)
                if (cursor == null) {
                    return ""
                }
                // Throws if the projected column is absent, and that exception is caught below.
                val column_index = cursor.getColumnIndexOrThrow(StringDecoder.taskDao("", ""))
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index) ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        else if (StringDecoder.taskDao("", "").equals(resolvedUri.scheme, ignoreCase = true)) {
            // For the other scheme the uri's own path is returned, with an empty string when it
            // has none.
            return resolvedUri.path ?: ""
        }
        return path
    }

    /**
     * Each helper is an exact, case-sensitive comparison of the uri authority with one decoded
     * string.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return StringDecoder.taskDao("", "") == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return StringDecoder.taskDao("", "") == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return StringDecoder.taskDao("", "") == uri.authority
    }
}
