/*
 * Converts file contents or a bitmap into Base64 text, with variants that also URL-encode it. On
 * API 26 and up, files are read with java.nio and encoded with java.util.Base64; below that,
 * FileHelper and android.util.Base64 are used. Each URL variant builds the Base64 string first and
 * then passes it through URLEncoder.encode.
 */
package app.encoding

import android.graphics.Bitmap
import android.os.Build
import app.util2.StringDecoder
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Base64

object UrlBase64Encoder {

    @Throws(IOException::class)
    fun encodeFileUrl(path: String): String {
        // A missing file yields an empty string here, so the URL-encoded result is then empty too.
        val data = encodeFileBase64(path)
        return URLEncoder.encode(data, StringDecoder.decode("", ""))
    }

    @Throws(IOException::class)
    fun encodeFileUrlQuery(path: String): String {
        val data = encodeFileBase64(path)
        return URLEncoder.encode(data, StringDecoder.decode("", ""))
    }

    @Throws(UnsupportedEncodingException::class)
    fun encodeBitmapUrl(bmp: Bitmap): String {
        val bytes = FileHelper.bitmapToBytes(bmp)
        return URLEncoder.encode(encodeBase64(bytes), StringDecoder.decode("", ""))
    }

    fun encodeBase64(data: ByteArray): String {
        try {
            // java.util.Base64 is only available from API 26 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getEncoder().encodeToString(data)
            } else {
                // DEFAULT flags insert line breaks into long output, so this text differs from the
                // API 26+ branch.
                return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT)
            }
        } catch (e: Exception) {
            // Any exception falls through to an empty string instead of propagating.
            e.printStackTrace()
            return ""
        }
    }

    @Throws(IOException::class)
    fun encodeFileBase64(path: String): String {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path))
                return Base64.getEncoder().encodeToString(bytes)
            } else {
                val bytes = FileHelper.readBytes(path)
                return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }
}
