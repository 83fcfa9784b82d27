/*
 * Logs a warning under the given tag, made of the prefix followed by the number in decimal.
 */
package app.log;

import androidx.media3.common.util.Log;

public final class LogHelper {
    public static void warnWithNumber(String prefix, int number, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(number).toString());
    }
}
