/*
 * Runs the fragment's coin dialog coroutine with the record's reward, but only when the record's
 * position matches the decoded string.
 */
package app.ads3

import app.task2.TaskRecord
import app.util2.StringDecoder

/**
 * 处理任务完成通知：位置匹配时显示奖励。
 */
suspend fun taskCompletedAction(taskCompletedMessage: TaskRecord, fragment: CoinHomeFragment) {
    if (taskCompletedMessage.position != StringDecoder.decode("", "")) return
    fragment.ShowCoinDialogCoroutine(taskCompletedMessage.reward).run()
}
