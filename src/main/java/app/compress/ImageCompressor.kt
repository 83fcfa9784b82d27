/*
 * Reads the photo's size without loading pixels, decodes it subsampled by a power of two, scales
 * it to fit MAX_SIDE and writes a JPEG into the cache directory; a file that fails to decode is
 * returned unchanged.
 */
package app.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/** Shrinks a photo to at most [MAX_SIDE] pixels on its longer side and saves it as a JPEG beside the app's cache. */
object ImageCompressor {
    private const val MAX_SIDE = 1280

    fun compress(context: Context, file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        // For a 5000x3000 photo the sample becomes 2, because 5000/2 is 2500 and still at least
        // 1280, while 5000/4 is 1250.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?.let { scaleDown(it) }
            ?: return file
        val out = File(context.cacheDir, "compressed_" + file.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        return out
    }

    private fun scaleDown(bitmap: Bitmap): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= MAX_SIDE) return bitmap
        // A 2500x1500 bitmap gives a scale of 0.512 and comes out 1280x768.
        val scale = MAX_SIDE.toFloat() / longer
        val width = maxOf(1, Math.round(bitmap.width * scale))
        val height = maxOf(1, Math.round(bitmap.height * scale))
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // Frees the decoded input once a scaled copy exists.
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }
}
