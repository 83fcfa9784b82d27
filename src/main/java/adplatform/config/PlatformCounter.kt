/*
 * Keeps integer counters in `AppPreferences`, keyed by the value `AppRuntime.truncateToHour` gives
 * for the current time plus a platform id, slot name or index, so each time bucket gets its own
 * counters. Every increment reads the current count through the matching getter, adds one and
 * writes the result back under the same kind of key. A missing key reads as 0.
 */
package adplatform.config

import app.prefs.AppPreferences
import app.util2.StringDecoder

object PlatformCounter {
    @JvmField
    val dailyKeyPrefix = StringDecoder.decode("", "")
    @JvmField
    val indexKeyPrefix = StringDecoder.decode("", "")
    /**
     * Formatted with platform id, truncated time and slot in that order; `platformKeyFormat` takes
     * only the first two.
     */
    @JvmField
    val slotKeyFormat = StringDecoder.decode("", "")
    @JvmField
    val platformKeyFormat = StringDecoder.decode("", "")

    fun getDailyCount(): Int {
        val prefs = AppPreferences.getInstance()
        // Returns 0 when nothing is stored for the current bucket, for example on the first read
        // after the truncated time value changes.
        return prefs.getInt(AppRuntime.truncateToHour(System.currentTimeMillis()).toString() + dailyKeyPrefix, 0)
    }

    fun getPlatformCount(platformId: Int): Int {
        val prefs = AppPreferences.getInstance()
        val key = String.format(platformKeyFormat, platformId, AppRuntime.truncateToHour(System.currentTimeMillis()))
        return prefs.getInt(key, 0)
    }

    fun getSlotCount(platformId: Int, slot: String): Int {
        val prefs = AppPreferences.getInstance()
        val key = String.format(slotKeyFormat, platformId, AppRuntime.truncateToHour(System.currentTimeMillis()), slot)
        return prefs.getInt(key, 0)
    }

    fun getIndexedCount(index: Int): Int {
        val prefs = AppPreferences.getInstance()
        // The index is appended after the prefix, so each index value, such as 0 or 3, has its own
        // key within a bucket.
        return prefs.getInt(AppRuntime.truncateToHour(System.currentTimeMillis()).toString() + indexKeyPrefix + index, 0)
    }

    fun incrementDailyCount() {
        val next = getDailyCount() + 1
        val prefs = AppPreferences.getInstance()
        prefs.setInt(AppRuntime.truncateToHour(System.currentTimeMillis()).toString() + dailyKeyPrefix, next)
    }

    fun incrementPlatformCount(platformId: Int) {
        val next = getPlatformCount(platformId) + 1
        val prefs = AppPreferences.getInstance()
        val key = String.format(platformKeyFormat, platformId, AppRuntime.truncateToHour(System.currentTimeMillis()))
        prefs.setInt(key, next)
    }

    fun incrementSlotCount(platformId: Int, slot: String) {
        val next = getSlotCount(platformId, slot) + 1
        val prefs = AppPreferences.getInstance()
        val key = String.format(slotKeyFormat, platformId, AppRuntime.truncateToHour(System.currentTimeMillis()), slot)
        prefs.setInt(key, next)
    }

    fun incrementIndexedCount(index: Int) {
        val next = getIndexedCount(index) + 1
        val prefs = AppPreferences.getInstance()
        prefs.setInt(AppRuntime.truncateToHour(System.currentTimeMillis()).toString() + indexKeyPrefix + index, next)
    }
}
