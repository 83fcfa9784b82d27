/*
 * Static file utilities that produce timestamp strings, delete files, copy content URIs into the
 * app's private files directory, export JPEGs, extract raw pixels, and read and write whole files.
 * The writers, copier and deleter report failures only through printed stack traces and return
 * normally, while the two readers throw FileNotFoundException or IOException. Each call opens and
 * closes its own streams, and no state is shared apart from the date pattern constant.
 */
package app.encoding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.util2.StringDecoder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale

object FileHelper {

    /**
     * Pattern for currentTimestamp, decoded once when the object is initialised.
     */
    @JvmField
    val DATE_FORMAT: String = StringDecoder.decode("", "")
    /**
     * A new SimpleDateFormat is built on every call and formats the current time with the China
     * locale.
     */
    fun currentTimestamp(): String =
        SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(System.currentTimeMillis())

    fun deleteFile(filePath: String) {
        // Directories and missing paths fail the isFile check and are skipped; the result of
        // delete is ignored.
        if (filePath.isEmpty()) return
        File(filePath).apply { if (isFile && exists()) { delete() } }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, overwriting any file of the
     * same name. The File is returned even if the copy fails, so it may be absent or partial; a
     * null stream from the resolver raises an exception that the catch absorbs.
     */
    fun copyUriToFile(imageUri: Uri, context: Context, fileName: String): File {
        val appFile = File(context.filesDir, fileName)
        try {
            val contentResolver = context.contentResolver
            val inFile  = contentResolver.openInputStream(imageUri)
            val outFile = FileOutputStream(appFile)
            val buffer = ByteArray(4096)
            var byteRead = 0
            while (inFile!!.read(buffer).also { byteRead = it } != -1) outFile.write(buffer, 0, byteRead)
            inFile.close()
            outFile.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return appFile
    }

    fun saveBitmapAsJpeg(path: String, bm: Bitmap, picName: String) {
        val file = File(path, picName)

        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // Quality 90 on the 0 to 100 JPEG scale; an existing file with the same name is
            // overwritten.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the stream whether or not compress succeeded.
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun bitmapToBytes(bmp: Bitmap): ByteArray {
        // Sized as rowBytes times height so every row, including any padding, fits. A 100x50
        // ARGB_8888 bitmap has 400 row bytes and yields 20000 bytes of raw, uncompressed pixels.
        val buffer= ByteBuffer.allocate(bmp.rowBytes * bmp.height)
        bmp.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    /**
     * The string is encoded with Kotlin's default UTF-8 before writing.
     */
    fun writeText(filePath: String, content: String) = writeBytes(filePath, content.toByteArray())
    /**
     * Overwrites any existing file. An IOException from open or write is printed, and the method
     * returns normally.
     */
    fun writeBytes(filePath: String, content: ByteArray) {
        try {
            FileOutputStream(filePath).apply {
                write(content)
                flush()
                close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun readTextFile(filePath: String): String {
        val file = File(filePath)
        if (!file.exists()) throw FileNotFoundException(filePath)
        // Files above 1 GiB (1073741824 bytes) are rejected before reading, which keeps the length
        // within the Int capacity used below.
        if (file.length() > (1024*1024*1024)) throw IOException(StringDecoder.decode("", ""))

        val builder = StringBuilder(file.length().toInt())
        val data = ByteArray(10240)
        val fileInputStream = FileInputStream(filePath)
        var readLen: Int

        // Reads 10240-byte chunks and converts each with the platform default charset until read
        // signals the end.
        while (true) {
            readLen = fileInputStream.read(data)
            if (readLen<=0) break
            builder.append(String(data, 0, readLen))
        }
        fileInputStream.close()

        return builder.toString()
    }

    @Throws(IOException::class)
    fun readBytes(filePath: String): ByteArray {
        val file = File(filePath)
        if (!file.exists()) throw FileNotFoundException(filePath)

        // The file length only pre-sizes the buffer; the loop still reads until -1.
        val stream = ByteArrayOutputStream(file.length().toInt())
        var bufferedInputStream: BufferedInputStream? = null
        try {
            val buffer = ByteArray(1024)
            var len: Int
            bufferedInputStream = BufferedInputStream(FileInputStream(file))
            while (-1 != (bufferedInputStream.read(buffer, 0, buffer.size).also { len = it })) {
                stream.write(buffer, 0, len)
            }
            return stream.toByteArray()
        } finally {
            try {
                bufferedInputStream?.close()
            } catch (ignored: IOException) {
                ignored.printStackTrace()
            }
            stream.close()
        }
    }
}
