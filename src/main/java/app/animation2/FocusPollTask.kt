/*
 * Polls the dialog root's window focus every 333 ms and calls onFocusChanged only when focus
 * differs from the dialog's isClosing flag.
 */
package app.animation2

import app.util2.StringDecoder
import app.log.Logger
import kotlinx.coroutines.delay

suspend fun focusPollTask(dialog: TaskRewardDialog) {
    delay(333)

    // 定时轮询窗口焦点，变化时通知对话框
    while (true) {
        val hasFocus = dialog.binding.root.hasWindowFocus()

        Logger.AppLogger(
            StringDecoder.decode("", "") + hasFocus +
                StringDecoder.decode("", "") + dialog.isClosing
        )

        if (dialog.isClosing != hasFocus) {
            if (hasFocus) {
                dialog.onFocusChanged(true)
            } else {
                dialog.onFocusChanged(false)
            }
            // Saving hasFocus here means each focus change is reported once, until focus flips
            // again.
            dialog.isClosing = hasFocus
        }

        delay(333)
    }
}
