package app.launch

import ad.config.AdEventTracker
import app.integrity.check.NetworkStatus
import app.prefs.AppPreferences
import app.util2.StringDecoder

/**
 * Records the launch flag and checks whether launch may proceed.
 */
internal object LaunchGate {
    private val flagKey: String = StringDecoder.decode("","")

    fun markLaunched() {
        AppPreferences.getInstance().putBoolean(flagKey, true)
    }

    fun canLaunch(): Boolean {
        AdEventTracker.getInstance().refresh()
        return NetworkStatus.isAvailable()
    }
}
