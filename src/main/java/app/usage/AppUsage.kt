/*
 * Holds one app's usage record and converts it to and from a JSON string. toJson writes the fields
 * in a fixed order by joining decoded text fragments with the raw values, and fromJson parses such
 * a string with JSONObject and fills in defaults for the optional fields.
 */
package app.usage

import app.util2.StringDecoder
import java.util.Date
import org.json.JSONObject

// Data class to hold app usage information
data class AppUsage(
    val packageName: String,
    val appName: String,
    val logoRes: Int = 0,
    val launchCount: Int,
    val usageTime: Long = 0,
    val lastTimeUsed: Date = Date()
) {
    /**
     * lastTimeUsed is written as epoch milliseconds, so fromJson can rebuild the Date with
     * Date(long).
     */
    fun toJson(): String {
        return buildString {
            append(StringDecoder.decode("", ""))
            append(packageName)
            append(StringDecoder.decode("", ""))
            append(appName)
            append(StringDecoder.decode("", ""))
            append(logoRes)
            append(StringDecoder.decode("", ""))
            append(launchCount)
            append(StringDecoder.decode("", ""))
            append(usageTime)
            append(StringDecoder.decode("", ""))
            append(lastTimeUsed.time)
            append('}')
        }
    }

    companion object {
        /**
         * A missing package name, app name or launch count makes getString or getInt throw, and
         * the catch returns null. A missing logo or usage time becomes 0, and a missing last-used
         * time becomes the current time.
         */
        fun fromJson(jsonString: String): AppUsage? {
            return try {
                val json = JSONObject(jsonString)
                AppUsage(
                    packageName = json.getString(StringDecoder.decode("", "")),
                    appName = json.getString(StringDecoder.decode("", "")),
                    logoRes = json.optInt(StringDecoder.decode("", ""), 0),
                    launchCount = json.getInt(StringDecoder.decode("", "")),
                    usageTime = json.optLong(StringDecoder.decode("", ""), 0),
                    lastTimeUsed = Date(json.optLong(StringDecoder.decode("", ""), System.currentTimeMillis()))
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
