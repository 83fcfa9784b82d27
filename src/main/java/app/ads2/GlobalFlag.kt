/*
 * Holds one process-wide mutable started flag, initially false.
 */
package app.ads2

object GlobalFlag {
    var started: Boolean = false
}
