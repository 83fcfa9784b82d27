/*
 * Decodes images referenced by a Uri into Bitmaps and reads their metadata. Most methods pick a
 * decoding path by comparing the Uri scheme with strings from StringDecoder.decode: one path opens
 * a stream through the ContentResolver, the other reads a filesystem path with BitmapFactory.
 * loadScaledBitmap and getImageInfo first decode with inJustDecodeBounds set, so only the
 * dimensions are filled into an Options object, and loadScaledBitmap then reuses that object for
 * the real decode. Every public method catches exceptions, logs them through AppLogger under
 * logTag, and returns null or false instead of throwing.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import app.log.AppLogger
import app.util2.StringDecoder
import java.io.File

object BitmapLoader {

    private val logTag = StringDecoder.decode("", "")

    /**
     * A scheme that matches neither branch is logged with the scheme appended and gives null. Both
     * helpers catch and log their own failures, so null here also covers a missing file or a
     * stream that could not be opened.
     */
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            when (uri.scheme) {
                StringDecoder.decode("", "") ->
                    decodeContentStream(context, uri)
                StringDecoder.decode("", "") ->
                    decodeFileUri(uri)
                else -> {
                    AppLogger.tag(logTag)
                        .error(StringDecoder.decode("", "") + uri.scheme)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            null
        }
    }

    fun loadScaledBitmap(
        context: Context,
        uri: Uri,
        maxWidth: Int,
        maxHeight: Int
    ): Bitmap? {
        return try {
            // While inJustDecodeBounds is true, BitmapFactory only sets outWidth and outHeight on
            // these options and returns no pixels, which keeps the size probe cheap.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            // Get image dimensions
            when (uri.scheme) {
                StringDecoder.decode("", "") -> {
                    BitmapFactory.decodeFile(uri.path, options)
                }
                StringDecoder.decode("", "") -> {
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        BitmapFactory.decodeStream(stream, null, options)
                    }
                }
            }

            // Calculate sample size
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
            // This flag must be reset before the second pass, otherwise the decode below would
            // again return only bounds and no Bitmap.
            options.inJustDecodeBounds = false

            // Load scaled bitmap
            when (uri.scheme) {
                // A scheme that matches neither branch returns null, so the result of the bounds
                // pass is not used for it.
                StringDecoder.decode("", "") -> {
                    BitmapFactory.decodeFile(uri.path, options)
                }
                StringDecoder.decode("", "") -> {
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        BitmapFactory.decodeStream(stream, null, options)
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            null
        }
    }

    fun isImageUri(context: Context, uri: Uri): Boolean {
        return try {
            val mimeType = context.contentResolver.getType(uri)
            // Returns true only when the resolver reports a MIME type that starts with the decoded
            // prefix, and a null type gives false.
            mimeType?.startsWith(StringDecoder.decode("", "")) == true
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            false
        }
    }

    fun getImageInfo(context: Context, uri: Uri): Map<String, Any>? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            when (uri.scheme) {
                StringDecoder.decode("", "") -> {
                    BitmapFactory.decodeFile(uri.path, options)
                }
                StringDecoder.decode("", "") -> {
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        BitmapFactory.decodeStream(stream, null, options)
                    }
                }
            }

            // Get file size
            val fileSize = when (uri.scheme) {
                StringDecoder.decode("", "") -> {
                    context.contentResolver.openInputStream(uri)?.available() ?: 0
                }
                StringDecoder.decode("", "") -> {
                    // A null path becomes an empty path here, and length() is converted to Int.
                    File(uri.path ?: "").length().toInt()
                }
                else -> 0
            }

            // Width and height are whatever the bounds pass left in options, and the MIME type
            // falls back to an empty string when the resolver has none.
            mapOf(
                StringDecoder.decode("", "") to options.outWidth,
                StringDecoder.decode("", "") to options.outHeight,
                StringDecoder.decode("", "") to (context.contentResolver.getType(uri) ?: ""),
                StringDecoder.decode("", "") to fileSize
            )
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            null
        }
    }

    private fun decodeContentStream(context: Context, uri: Uri): Bitmap? {
        // The stream is declared outside try so the finally block can close it whether decoding
        // succeeded, returned null or threw.
        var inputStream = null as java.io.InputStream?
        return try {
            inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                BitmapFactory.decodeStream(inputStream)
            } else {
                AppLogger.tag(logTag)
                    .error(StringDecoder.decode("", "") + uri)
                null
            }
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            null
        } finally {
            inputStream?.close()
        }
    }

    private fun decodeFileUri(uri: Uri): Bitmap? {
        return try {
            val file = File(uri.path ?: "")
            // The existence check comes first so that a missing file is logged with its own path
            // before any decode is attempted.
            if (file.exists()) {
                BitmapFactory.decodeFile(file.absolutePath)
            } else {
                AppLogger.tag(logTag)
                    .error(StringDecoder.decode("", "") + uri.path)
                null
            }
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            null
        }
    }

    fun loadMediaStoreBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            // Decoding is left entirely to MediaStore through the ContentResolver, with none of
            // the scheme dispatch used by the other loaders.
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: Exception) {
            AppLogger.tag(logTag)
                .error(StringDecoder.decode("", "") + e.message)
            null
        }
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        // The value 1 means no subsampling, and it is returned unchanged when the image already
        // fits within both limits.
        var inSampleSize = 1

        // For example, a 4000x3000 image with a 1000x1000 limit gives halves of 2000x1500. The
        // loop passes at 1 and doubles to 2, then 1500/2=750 fails, so 2 is returned.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Largest power of two that keeps both sides at or above the requested size
            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
