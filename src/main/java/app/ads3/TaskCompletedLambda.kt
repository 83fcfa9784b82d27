/*
 * A suspending lambda that animates the activity's coins by the record's reward, and only does so
 * when the TaskRecord's position equals a decoded string.
 */
package app.ads3

import app.task2.TaskRecord
import app.util2.StringDecoder
import kotlinx.coroutines.CoroutineScope

class TaskCompletedLambda(private val taskCompletedMessage: TaskRecord, private val activity: CoinActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
            CoinActivity.animateCoins(activity, taskCompletedMessage.reward)
        }
    }
}
