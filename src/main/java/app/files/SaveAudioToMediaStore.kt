/*
 * Writes an in-memory audio byte array into shared storage and registers it in the MediaStore
 * audio collection, reporting success and the content URI as a Pair. On Android Q and later it
 * inserts a row with keys from StringDecoder holding the name, MIME type, Music directory and a
 * flag of 1. It then streams the bytes through the returned URI and updates that flag to 0. On
 * older versions it writes a file under the public Music directory and inserts a row with its
 * absolute path. Any exception is printed and yields (false, null).
 */
package app.files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.util2.StringDecoder
import java.io.File

class SaveAudioToMediaStore(
    private val context: Context,
    private val fileName: String,
    private val mimeType: String,
    private val bytes: ByteArray
) {

    /**
     * A true result can still carry a null URI string when the pre-Q insert returns null, since
     * that case skips writing and falls through to the success return.
     */
    suspend operator fun invoke(): Pair<Boolean, String?> {

        try {
            val resolver = context.contentResolver

            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI


            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val values = ContentValues().apply {
                    put(StringDecoder.decode("", ""), fileName)
                    put(StringDecoder.decode("", ""), mimeType)
                    put(
                        StringDecoder.decode("", ""),
                        Environment.DIRECTORY_MUSIC
                    )
                    put(StringDecoder.decode("", ""), 1)
                }

            // A null insert exits with (false, null) before any bytes are written.
            resolver.insert(collection, values) ?: return Pair(false, null)

            } else {

                val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

                // Creates the Music directory when it is missing so the file stream below can
                // open; the mkdirs result is not checked.
                if (!musicDir.exists()) {
                    musicDir.mkdirs()
                }

                val file = File(musicDir, fileName)
                file.outputStream().use {
                    it.write(bytes)
                }

                val values = ContentValues().apply {
                    put(StringDecoder.decode("", ""), file.absolutePath)
                    put(StringDecoder.decode("", ""), mimeType)
                }

                resolver.insert(collection, values)
            }


            if (uri != null) {

                // A null stream skips the write without changing the returned result.
                resolver.openOutputStream(uri)?.use {
                    it.write(bytes)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    val values = ContentValues().apply {
                        // Sets the flag stored as 1 at insert to 0, only after the bytes have gone
                        // through the stream.
                        put(StringDecoder.decode("", ""), 0)
                    }

                    resolver.update(uri, values, null, null)
                }
            }

            return Pair(true, uri?.toString())
        } catch (e: Exception) {

            e.printStackTrace()

        }

        // Reached only after the catch block has printed an exception.
        return Pair(false, null)
    }
}
