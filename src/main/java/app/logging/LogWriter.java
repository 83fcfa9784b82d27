package app.logging;

import android.util.Log;

/**
 * Holds one static helper; it keeps no state of its own.
 */
public final class LogWriter {

    // Appends the text to the builder and logs the result as a warning under the given tag.
    @SuppressWarnings("unused")
    public static void logWarning(StringBuilder builder, String level, String message) {
        // Appended before toString, so the logged text includes level and the builder keeps it.
        builder.append(level);
        // The third argument becomes the log tag; the built text is the message.
        Log.w(message, builder.toString());
    }
}
