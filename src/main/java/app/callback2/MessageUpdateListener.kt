/*
 * Callback contract that reports a changed message by its id and list position.
 */
package app.callback2

interface MessageUpdateListener {
    fun onMessageUpdated(messageId: Int, position: Int)
}
