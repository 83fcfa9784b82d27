/*
 * Persists three on/off user settings (notification, bullet screen and vibrate) as booleans in
 * AppPreferences, each under its own decoded key. Setters write straight through, and getters read
 * back on every call.
 */
package app.settings

import app.prefs.AppPreferences
import app.util2.StringDecoder

object SettingsStore {

    val notificationKey = StringDecoder.decode("", "")
    val bulletScreenKey = StringDecoder.decode("", "")
    val vibrateKey = StringDecoder.decode("", "")

    fun setNotificationOn(notificationSwitch: Boolean) {
        AppPreferences.getInstance().putBoolean(notificationKey, notificationSwitch)
    }

    fun setBulletScreenOn(bulletScreensSwitch: Boolean) {
        AppPreferences.getInstance().putBoolean(bulletScreenKey, bulletScreensSwitch)
    }

    fun setVibrateOn(vibrateSwitch: Boolean) {
        AppPreferences.getInstance().putBoolean(vibrateKey, vibrateSwitch)
    }

    /**
     * Defaults to true when nothing has been stored, as the other two getters do, so each switch
     * reads as on until a setter writes false.
     */
    fun isNotificationOn(): Boolean = AppPreferences.getInstance().getBoolean(
        notificationKey,
        true
    )

    fun isBulletScreenOn(): Boolean = AppPreferences.getInstance().getBoolean(
        bulletScreenKey,
        true
    )

    fun isVibrateOn(): Boolean = AppPreferences.getInstance().getBoolean(
        vibrateKey,
        true
    )

}
