/*
 * Reads a capacity through the same reflective call as BatteryReceiver, but truncates it to Int,
 * so 3000.9 becomes 3000. It returns 0 silently on any exception.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import app.util2.StringDecoder

object PowerProfileReader {
    @SuppressLint("PrivateApi")
    fun readProfileCapacity(context: Context) = try {
        Class.forName(StringDecoder.decode("", ""))
            .getConstructor(Context::class.java)
            .newInstance(context).let {
                Class.forName(StringDecoder.decode("", ""))
                    .getMethod(StringDecoder.decode("", ""))
                    .invoke(it) as Double
            }.toInt()
    } catch (_: Exception) {
        0
    }
}
