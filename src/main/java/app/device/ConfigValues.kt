package app.device

import app.prefs.AppPreferences

/** A value kept by its plain name in the key/value store, of [default]'s type (Int or Boolean). */
@Suppress("UNCHECKED_CAST")
fun <T> getRC(key: String, default: T): T = when (default) {
    is Int -> AppPreferences.getInstance().getInt(key, default) as T
    is Boolean -> AppPreferences.getInstance().getBoolean(key, default) as T
    else -> default
}

/** Stores under [key] the number [update] makes of the one stored there (null when none is). */
fun calculateRC(key: String, update: (Int?) -> Int) {
    val prefs = AppPreferences.getInstance()
    prefs.putInt(key, update(if (prefs.contains(key)) prefs.getInt(key, 0) else null))
}
