/*
 * Stores an ad view count in AppPreferences under a key made of a decoded prefix plus
 * truncateToHour of the server time, so whenever that truncated value changes, reads start from a
 * fresh default of 0. Every method rebuilds the key from the current server time on each call.
 */
package app.ads3

import app.device.truncateToHour
import app.prefs.AppPreferences
import app.time.ServerClock
import app.util2.StringDecoder

internal object AdViewCountStore {
    val instance get() = this

    private val adCountKeyPrefix = StringDecoder.decode("", "")

    fun getAdViewCount(): Int {
        return AppPreferences.getInstance().getInt(adCountKeyPrefix + truncateToHour(ServerClock.serverTimeMillis()), 0)
    }

    fun setAdViewCount(adViewCount: Int) {
        AppPreferences.getInstance().putInt(adCountKeyPrefix + truncateToHour(ServerClock.serverTimeMillis()), adViewCount)
    }

    fun incrementAdViewCount() {
        AppPreferences.getInstance().putInt(adCountKeyPrefix + truncateToHour(ServerClock.serverTimeMillis()), getAdViewCount()+1)
    }

    fun consumeAdViews(consumeAdSize: Int) {
        // Floors at zero: a count of 3 with consumeAdSize 5 stores 0.
        AppPreferences.getInstance().putInt(adCountKeyPrefix + truncateToHour(ServerClock.serverTimeMillis()), Math.max(getAdViewCount()-consumeAdSize,0))
    }

}
