/*
 * Keeps one integer style setting and three on/off flags in AppPreferences, each under a key
 * decoded once when the object is first used. Unset flags read as enabled and the style as 1. The
 * disable methods write false, and nothing here writes true, so a disabled flag stays off unless
 * the preference is changed elsewhere.
 */
package app.ads2

import app.prefs.AppPreferences
import app.util2.StringDecoder

object FlagStore {
    /** The store under the name the camera screens reach it by. */
    val instance get() = this

    private val flagKeyOne = StringDecoder.decode("", "")
    private val flagKeyTwo = StringDecoder.decode("", "")
    private val flagKeyThree = StringDecoder.decode("", "")
    private val styleKey = StringDecoder.decode("", "")

    fun getStyle(): Int {
        return AppPreferences.getInstance().getInt(styleKey, 1)
    }

    fun setStyle(value: Int) {
        AppPreferences.getInstance().putInt(styleKey, value)
    }

    fun isFlagOneEnabled(): Boolean {
        return AppPreferences.getInstance().getBoolean(flagKeyOne, true)
    }

    fun isFlagTwoEnabled(): Boolean {
        return AppPreferences.getInstance().getBoolean(flagKeyTwo, true)
    }

    fun isFlagThreeEnabled(): Boolean {
        return AppPreferences.getInstance().getBoolean(flagKeyThree, true)
    }

    fun disableFlagOne() {
        AppPreferences.getInstance().putBoolean(flagKeyOne, false)
    }

    fun disableFlagTwo() {
        AppPreferences.getInstance().putBoolean(flagKeyTwo, false)
    }

    fun disableFlagThree() {
        AppPreferences.getInstance().putBoolean(flagKeyThree, false)
    }
}
