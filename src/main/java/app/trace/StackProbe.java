/*
 * Snapshots the calling thread's stack by creating a Throwable that is never thrown and returning
 * its frames.
 */
package app.trace;

public final class StackProbe {

    @SuppressWarnings("unused")
    public static StackTraceElement[] captureStack() {
        return new Throwable().getStackTrace();
    }
}
