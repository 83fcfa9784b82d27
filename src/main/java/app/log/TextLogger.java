/*
 * Logs a warning under the given tag, built by appending the text to the prefix; a null text
 * appends "null".
 */
package app.log;

import androidx.media3.common.util.Log;

public final class TextLogger {
    public static void warnWithText(String prefix, String text, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(text).toString());
    }
}
