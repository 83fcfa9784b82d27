/*
 * Builds a display version string from the app's major and minor version and an encoded channel
 * code, and exposes decoding of such codes.
 */
package ads

import android.content.Context

import app.base.getVersionName
import app.integrity.check.DeviceInfoHolder
import app.util2.StringDecoder
import adtrack.AdEventTracker

object VersionCodes {
    fun decode(encodedString: String): Int? {
        return ads.decode(encodedString)
    }

    fun getDisplayVersion(context: Context): String? {
        AdEventTracker.instance().flush()

        // Last six characters of the channel code, parsed as an integer, or 0 if they don't parse.
        val channelCode = DeviceInfoHolder.channelCode().toString()
            .takeLast(6).toIntOrNull() ?: 0
        val versionName = trimToMajorMinor(context.getVersionName())
        val encodedSuffix = encode(channelCode)
        return "${StringDecoder.decode("", "")}$versionName.$encodedSuffix"
    }

    /**
     * Cuts at the second dot: 1.2.3 becomes 1.2; strings with fewer than two dots are returned
     * unchanged.
     */
    fun trimToMajorMinor(version: String): String {
        var result = version
        val firstDot = result.indexOf('.')
        if (firstDot != -1 && result.indexOf('.', firstDot + 1) != -1) {
            result = result.substring(0, result.indexOf('.', firstDot + 1))
        }
        return result
    }
}
