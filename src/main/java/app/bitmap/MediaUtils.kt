/*
 * Gathers stateless image, text, network and intent helpers in one companion object, so callers
 * use them without creating an instance. Images move between Base64 text, Bitmap and Drawable
 * forms, and a video's first frame can be grabbed off the main thread. The LAN check chains three
 * helpers: isWifiConnected, then getLocalIpAddress, then isSameSubnet. Patterns, intent actions,
 * URI prefixes, separators and service names all come from StringDecoder.taskDao, so behaviour
 * depends on what it returns. No state is kept between calls.
 */
package app.bitmap

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Base64
import app.model4.FileType
import app.pinyin.PinyinConverter
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import neo.android.ctscroge.tjb.R
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaUtils {

    companion object {
        // 时间戳小于 1e12 时按秒处理，否则按毫秒处理
        fun formatTimestamp(timestamp: Long, pattern: String = StringDecoder.taskDao("", "")): String {
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
            // Example: 1_700_000_000 is below 1e12, so it becomes 1_700_000_000_000 ms, while
            // 1_700_000_000_000 is used as is.
            return SimpleDateFormat(pattern, Locale.getDefault())
                .format(Date(if (timestamp < 1e12) timestamp * 1000 else timestamp))
        }
        fun base64ToBitmap(base64Str: String?): Bitmap? {
            // Both null and empty input return null without decoding. Malformed Base64 makes
            // Base64.decode throw, and nothing here catches it, unlike in base64ToBitmapSafe.
            // Bytes that are not an image make decodeByteArray return null.
            if (base64Str.isNullOrEmpty()) return null
            return Base64.decode(base64Str, Base64.NO_WRAP)
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        }
        // Bitmap转Base64
        fun bitmapToBase64(bitmap: Bitmap?): String? {
            if (bitmap == null) return null
            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 is ignored. The output has no line breaks
            // because NO_WRAP is used.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
        }
        fun base64ToBitmapSafe(base64Str: String): Bitmap? {
            // If the input contains the marker from StringDecoder.taskDao, only the text after its
            // first occurrence is decoded; otherwise the whole string is decoded.
            val cleanBase64 = if (base64Str.contains(StringDecoder.taskDao("", ""))) {
                base64Str.substringAfter(StringDecoder.taskDao("", ""))
            } else {
                base64Str
            }
            return try {
                // DEFAULT accepts wrapped lines. Any decoding exception is caught and turned into
                // null, the same result as for bytes that are not an image.
                val decodeByte = Base64.decode(cleanBase64, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.size)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null) return null
            // The drawable's own backing bitmap is returned, not a copy, so recycling or changing
            // it affects the drawable too.
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // Drawables with no intrinsic size report -1, for example a colour drawable. Such a
            // drawable becomes a 1x1 bitmap, because createBitmap rejects sizes that are zero or
            // negative.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds must be set before draw; otherwise the drawable paints into its current
            // bounds instead of filling the bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
        fun getFileIconRes(type: String): Int {
            // The type must match a displayName exactly, including case; any other string maps to
            // ic_file_other.
            return when (type) {
                FileType.TXT.displayName -> R.drawable.ic_file_txt
                FileType.PDF.displayName -> R.drawable.ic_file_pdf
                FileType.WORD.displayName -> R.drawable.ic_file_word
                FileType.XLSX.displayName -> R.drawable.ic_file_xlsx
                else -> R.drawable.ic_file_other
            }
        }
        fun getFirstLetter(name: String): String {
            // An empty name returns the fallback value from StringDecoder.taskDao, the same as
            // unsupported characters.
            val firstChar = name.firstOrNull() ?: return StringDecoder.taskDao("", "")

            // Only ASCII letters and the CJK Unified Ideographs block U+4E00..U+9FFF get a letter;
            // digits, symbols and other scripts fall through to the fallback.
            return when {
                // 英文字符：直接取首字母（大写）
                firstChar in 'A'..'Z' || firstChar in 'a'..'z' ->
                    firstChar.uppercase()
                // 中文字符：取拼音首字母
                firstChar in '\u4e00'..'\u9fff' -> {
                    // Only the first reading is used, so a character with several pronunciations
                    // always yields the initial of its first listed pinyin.
                    val pinyinArray = PinyinConverter.toPinyinArray(firstChar)
                    if (pinyinArray != null && pinyinArray.isNotEmpty()) {
                        pinyinArray[0][0].uppercaseChar().toString()
                    } else {
                        StringDecoder.taskDao("", "")
                    }
                }
                // 其他字符（数字/特殊符号）
                else -> StringDecoder.taskDao("", "")
            }
        }
        /**
         * Reading the data source and decoding a frame block the thread, so the work runs on the
         * IO dispatcher. Time 0 with OPTION_CLOSEST asks for the frame nearest the start.
         */
        suspend fun extractVideoFrame(context: Context, videoUri: Uri): Bitmap? = withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            return@withContext try {
                retriever.setDataSource(context, videoUri)
                retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // Release runs in finally, so the retriever is freed whether extraction succeeds,
                // fails or returns null.
                retriever.release()
            }
        }
        fun getLocalIpAddress(context: Context): String? {
            val wifiManager = context.applicationContext.getSystemService(StringDecoder.taskDao("", "")) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipInt = wifiInfo.ipAddress
            // The int holds the address lowest byte first. For example, 0x0101A8C0 gives the
            // octets 192, 168, 1, 1 in that order. A value of 0 means no address, so null is
            // returned.
            return if (ipInt != 0) {
                String.format(
                    StringDecoder.taskDao("", ""),
                    ipInt and 0xff,
                    ipInt shr 8 and 0xff,
                    ipInt shr 16 and 0xff,
                    ipInt shr 24 and 0xff
                )
            } else null
        }
        fun openAppInMarket(context: Context, packageName: String) {
            try {
                // If launching this intent throws, for example because no activity handles it, a
                // second intent without data is started. That second launch is not guarded, so its
                // failure reaches the caller.
                val intent = Intent(StringDecoder.taskDao("", ""))
                intent.data = Uri.parse("${StringDecoder.taskDao("", "")}$packageName")
                // NEW_TASK lets the call succeed when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                val fallbackIntent = Intent(StringDecoder.taskDao("", ""))
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(fallbackIntent)
            }
        }
        fun installApk(context: Context, apkUri: Uri) {
            val intent = Intent(StringDecoder.taskDao("", ""))
            intent.setDataAndType(apkUri, StringDecoder.taskDao("", ""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This flag lets the activity that receives the intent read apkUri, for example a
            // content URI from a provider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
        // 前三段相同即视为同一网段
        fun isSameSubnet(ip1: String, ip2: String): Boolean {
            val ip1Parts = ip1.split(StringDecoder.taskDao("", ""))
            val ip2Parts = ip2.split(StringDecoder.taskDao("", ""))
            // Both addresses must split into exactly four parts. The parts are then compared as
            // text, so leading zeros make otherwise equal numbers differ.
            if (ip1Parts.size != 4 || ip2Parts.size != 4) return false
            return ip1Parts[0] == ip2Parts[0] && ip1Parts[1] == ip2Parts[1] && ip1Parts[2] == ip2Parts[2]
        }
        /** Whether [path] names a file that is there. */
        fun isValidPath(context: Context, path: String): Boolean = java.io.File(path).exists()
        fun isOnSameLan(context: Context, remoteIp: String): Boolean {
            // Wi-Fi is checked first, so the IP lookup runs only when a Wi-Fi transport is active.
            if (!isWifiConnected(context)) return false
            val localIp = getLocalIpAddress(context) ?: return false
            return isSameSubnet(localIp, remoteIp)
        }
        fun isWifiConnected(context: Context): Boolean {
            val cm = context.getSystemService(StringDecoder.taskDao("", "")) as ConnectivityManager
            // activeNetwork is null when there is no default network, and capabilities can be null
            // if that network has just gone away; both cases count as not on Wi-Fi.
            val network = cm.activeNetwork ?: return false
            val nc = cm.getNetworkCapabilities(network) ?: return false
            return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        fun openAllFilesAccessSettings(context: Context) {
            // From Android 11 up, the first intent is tried with the package URI and a dataless
            // second intent is the fallback. Older versions take the else branch, whose launch is
            // not guarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val intent = Intent(StringDecoder.taskDao("", ""))
                    intent.data = Uri.parse("${StringDecoder.taskDao("", "")}${context.packageName}")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    val intent = Intent(StringDecoder.taskDao("", ""))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent(StringDecoder.taskDao("", ""))
                intent.data = Uri.parse("${StringDecoder.taskDao("", "")}${context.packageName}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
        fun openPackageSettings(context: Context, packageName: String) {
            // No flags are added and failures are not caught, so any exception from startActivity
            // goes to the caller.
            val intent = Intent(StringDecoder.taskDao("", ""))
            intent.data = Uri.parse("${StringDecoder.taskDao("", "")}$packageName")
            context.startActivity(intent)
        }
    }
}
