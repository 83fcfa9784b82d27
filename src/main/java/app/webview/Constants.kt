/*
 * Holds the mode flag values and the extra key strings for the web screen, with the keys decoded
 * once when the object is first used.
 */
package app.webview

import app.util2.StringDecoder

object Constants {
    /**
     * Each non-zero mode is its own single bit.
     */
    const val MODE_NONE = 0x0

    const val MODE_INTERNAL = 0x1

    const val MODE_EXTERNAL = 0x2

    @JvmField
    val KEY_TITLE = StringDecoder.decode("", "")

    @JvmField
    val KEY_URL = StringDecoder.decode("", "")

    @JvmField
    val KEY_NEED_INTERNAL = StringDecoder.decode("", "")

    @JvmField
    val KEY_BYTES = StringDecoder.decode("", "")

    @JvmField
    val KEY_EXTRA = StringDecoder.decode("", "")

    @JvmField
    val KEY_REFERER = StringDecoder.decode("", "")

    @JvmField
    val KEY_CHANNEL = StringDecoder.decode("", "")
}
