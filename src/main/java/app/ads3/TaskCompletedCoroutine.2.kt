/*
 * Animates the activity's coins by the record's reward, but only when the record's position equals
 * a decoded string.
 */
package app.ads3

import app.task2.TaskRecord
import app.util2.StringDecoder

/**
 * 任务完成
 */
class TaskCompletedCoroutine(
    private val taskCompletedMessage: TaskRecord,
    private val activity: CoinWidgetActivity
) {
    /**
     * 任务完成
     */
    fun onTaskCompleted() {
        if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
            CoinWidgetActivity.animateCoinsFor(activity, taskCompletedMessage.reward)
        }
    }
}
