/*
 * Reads and clears a stored boolean preference stored under prefKey.
 */
package app.ads2

import app.util2.StringDecoder
import app.settings.AppSettings

@JvmField
val prefKey = StringDecoder.decode("", "")

/**
 * Returns true when nothing has been stored yet.
 */
fun isShown(): Boolean = AppSettings.preferences().getBoolean(prefKey, true)

fun resetShown() {
    AppSettings.preferences().putBoolean(prefKey, false)
}
