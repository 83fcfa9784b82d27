/*
 * Turns raw numbers into display text for bitrates, durations, file sizes, language tags and pixel
 * sizes. Each function is independent and keeps no state.
 */
package app.util

import ad.feed.TextAppender
import android.content.res.Resources
import app.util2.StringDecoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * General formatting utils
 */
object FormatUtils {
    // Returns null for a non-positive bitrate, else the formatted value
    fun formatBitrate(bitrate: Long): String? {
        if (bitrate <= 0) return null
        val kb = bitrate.toDouble() / 1000
        val mb = kb / 1000
        val gb = mb / 1000
        // Picks the largest unit whose value is at least 1, dividing by 1000 at each step. For
        // example, 2,500,000 gives gb 0.0025 and mb 2.5, so the mb branch is used.
        return if (gb >= 1) {
            String.format(StringDecoder.decode("", ""), gb)
        } else if (mb >= 1) {
            String.format(StringDecoder.decode("", ""), mb)
        } else if (kb >= 1.0) {
            String.format(StringDecoder.decode("", ""), kb)
        } else {
            // Below 1000 the raw Long is formatted instead of a Double.
            String.format(StringDecoder.decode("", ""), bitrate)
        }
    }
    
    fun formatDuration(durationMs: Long): String {
        val h = TimeUnit.MILLISECONDS.toHours(durationMs)
        // Whole hours and minutes are subtracted to leave remainders. For example, 3,725,000 ms
        // gives h 1, m 62-60=2 and s 3725-120-3600=5.
        val m =
            TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(h)
        val s =
            TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES
                .toSeconds(m) - TimeUnit.HOURS.toSeconds(h)
        // Hours are shown only when there is at least one full hour.
        return if (h > 0) {
            String.format(StringDecoder.decode("", ""), h, m, s)
        } else {
            String.format(StringDecoder.decode("", ""), m, s)
        }
    }
    
    fun formatSignedDuration(duration: Long): String {
        return if (duration >= 0) "" + formatDuration(duration) else "" +
                formatDuration(abs(duration))
    }
    
    fun formatFileSize(length: Long): String {
        // Uses binary 1024 steps, unlike the 1000 steps in formatBitrate. For example, 1536 falls
        // in the second branch and gives 1.5.
        return if (length < 1024) {
            TextAppender.appendTo("", "", StringBuilder().append(length))
        } else if (length < 1024 * 1024) {
            String.format(StringDecoder.decode("", ""), length.toDouble() / 1024)
        } else if (length < 1024 * 1024 * 1024) {
            String.format(StringDecoder.decode("", ""), length.toDouble() / (1024 * 1024))
        } else {
            String.format(
                StringDecoder.decode("", ""),
                length.toDouble() / (1024 * 1024 * 1024)
            )
        }
    }
    
    // Return display variant of the language if value is valid, else, return null
    fun toDisplayLanguage(language: String?): String? {
        return language?.let { 
            // displayLanguage is rendered in the device's default display locale.
            val tmp = Locale.forLanguageTag(it).displayLanguage
            if (tmp.isNotEmpty()) tmp else null
        }
    }
    
    fun pixelsToDp(px: Float): Float {
        // Uses the system Resources, so this is the device display density. For example, 300 px at
        // density 2.0 gives 150 dp.
        val density = Resources.getSystem().displayMetrics.density
        return px / density
    }
}
