/*
 * Copies, deletes and opens local files on Android. copyFile checks that the source is a readable
 * regular file and whether an existing destination may be replaced, then streams the bytes across
 * in 1024-byte chunks; on any exception it logs and returns false. deletePath turns a path string
 * into a File and hands it to deleteFile, which counts a missing file as already deleted. openFile
 * builds an Intent for the file's Uri, sets a data type chosen by a chain of path tests, and
 * starts an activity, ignoring any failure to launch.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.AppLogger
import app.text.ContainsAnyMatcher
import app.util2.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Stateless singleton: the methods share no fields, so they can be called in any order.
 */
object FileUtils2 {

    /**
     * Returns true only once every byte of src has been written to dest. It returns false if src
     * is missing, unreadable or not a regular file, if dest exists and overWrite is false, or if
     * any step throws.
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        try {
            if (!src.exists() || !src.canRead() || !src.isFile) {
                return false
            }

            val destParent = dest.parentFile
            // mkdir creates a single directory level and its result is not checked, so a parent
            // that could not be made shows up later as an exception from FileOutputStream, caught
            // below.
            if (!destParent.exists()) {
                destParent.mkdir()
            }

            if (dest.exists() && !overWrite) {
                return false
            }
            // Only reached with an existing dest when overWrite is true, so the old file is
            // removed before a new stream is opened on the same path.
            if (dest.exists() && overWrite) {
                dest.delete()
            }

            val `in` = FileInputStream(src)
            val out = FileOutputStream(dest)

            val bytes = ByteArray(1024)
            var read: Int
            // read returns -1 at end of stream, and the loop stops on any value of zero or less.
            // For example, a 2500-byte file reads 1024, 1024 and 452 bytes, then -1, giving three
            // writes.
            while (true) {
                read = `in`.read(bytes)
                if (read <= 0) break
                out.write(bytes, 0, read)
            }

            out.close()
            `in`.close()

            return true
        } catch (`ex`: Exception) {
            // Logs both absolute paths along with the exception, then reports failure as false
            // instead of rethrowing.
            AppLogger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + src.absolutePath + StringDecoder.decode("", "") + dest.absolutePath + StringDecoder.decode("", ""), ex)
            return false
        }

    }

    fun deleteFile(filePath: File?): Boolean {
        // Traced by case: null gives false; a path that does not exist gives true without deleting
        // anything; an existing directory gives false because isFile fails; an existing file gives
        // the result of delete().
        return filePath != null && (!filePath.exists() || filePath.isFile && filePath.delete())
    }

    fun deletePath(filePath: String?): Boolean {
        // Null, empty or whitespace-only strings return false before any File is built.
        return if (filePath.isNullOrBlank()) false else FileUtils2.deleteFile(File(filePath))
    }

    /**
     * Returns nothing, so the caller cannot tell whether an activity was actually started.
     */
    fun openFile(context: Context, url: File) {
        val uri = Uri.fromFile(url)
        val intent = Intent(StringDecoder.decode("", ""))
        // Pick the MIME type from the first pattern the file path matches
        if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else if (ContainsAnyMatcher.contains("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        } else {
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
        }
        // addFlags ORs this value into any flags already set on the intent, so it must come before
        // startActivity.
        intent.addFlags(0x10000000)
        // Any exception from startActivity, such as when no activity can handle the intent, is
        // swallowed and openFile returns normally.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // ignore
        }

    }
}
