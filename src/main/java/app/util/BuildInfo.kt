package app.util

import android.os.Build
import app.util2.StringDecoder

/**
 * Value chosen by whether the device runs Android 11 (API 30) or newer.
 */
object BuildInfo {
    val sdkTag =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) StringDecoder.decode("", "") else StringDecoder.decode("", "")
}
