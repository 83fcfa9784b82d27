/*
 * Saves a byte array into shared Documents storage and returns a success flag plus the resulting
 * Uri as text. On API 29 and later it inserts a MediaStore row whose column keys come from
 * StringDecoder, writes the bytes through the returned Uri, and then sets one decoded column from
 * 1 to 0. On older releases it writes a file straight into the public Documents directory and then
 * registers its absolute path. Any exception is printed and becomes (false, null).
 */
package app.files

import app.util2.StringDecoder

suspend fun saveToDocuments(context: android.content.Context, fileName: String, mimeType: String, bytes: ByteArray): Pair<Boolean, String?> {
    return try {
        val contentResolver = context.contentResolver
        val collection = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val values = android.content.ContentValues().apply {
                put(StringDecoder.decode("", ""), fileName)
                put(StringDecoder.decode("", ""), mimeType)
                put(StringDecoder.decode("", ""), android.os.Environment.DIRECTORY_DOCUMENTS)
                put(StringDecoder.decode("", ""), 1)
            }
            // A null insert result returns (false, null) at once, so the later write never runs
            // without a row.
            contentResolver.insert(android.provider.MediaStore.Files.getContentUri(StringDecoder.decode("", "")), values) ?: return Pair(false, null)
        } else {
            val directory = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // If the directory still cannot be used, FileOutputStream throws and the catch returns
            // (false, null).
            val file = java.io.File(directory, fileName)
            java.io.FileOutputStream(file).use { fos ->
                fos.write(bytes)
            }
            val values = android.content.ContentValues().apply {
                put(StringDecoder.decode("", ""), file.absolutePath)
                put(StringDecoder.decode("", ""), mimeType)
            }
            contentResolver.insert(android.provider.MediaStore.Files.getContentUri(StringDecoder.decode("", "")), values)
        }
        // When the older-release insert yields null, this block is skipped and the result is still
        // (true, null).
        collection?.let { uri ->
            contentResolver.openOutputStream(uri)?.use { fos ->
                fos.write(bytes)
            }
            // Only rows created on API 29+ got the value 1 at insert, so only they get this update
            // to 0.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                val values = android.content.ContentValues().apply {
                    put(StringDecoder.decode("", ""), 0)
                }
                contentResolver.update(uri, values, null, null)
            }
        }
        Pair(true, collection?.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        Pair(false, null)
    }
}
