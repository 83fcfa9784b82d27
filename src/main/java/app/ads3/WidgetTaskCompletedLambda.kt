/*
 * Runs as a coroutine block for one TaskRecord. When the record's position equals a decoded value,
 * CoinWidgetDialog.handleTaskCompleted receives the dialog and the record's reward; any other
 * record does nothing.
 */
package app.ads3

import app.task2.TaskRecord
import app.util2.StringDecoder
import kotlinx.coroutines.CoroutineScope

class WidgetTaskCompletedLambda(
    private val taskCompletedMessage: TaskRecord,
    private val dialog: CoinWidgetDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val taskMessage = taskCompletedMessage
        if (taskMessage.position == StringDecoder.decode("", "")) {
            CoinWidgetDialog.handleTaskCompleted(dialog, taskMessage.reward)
        }
    }
}
