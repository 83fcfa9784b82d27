package app.ads3

import app.task2.TaskRecord
import app.util2.StringDecoder

/**
 * 任务完成回调协程函数。
 * 当任务信息的 position 与预期值一致时，交由宿主处理其奖励数据。
 *
 * @param host 广告宿主Activity
 * @param taskCompletedMessage 完成的任务信息
 */
fun taskCompletedCoroutine(host: AdHostActivity, taskCompletedMessage: TaskRecord) {
    if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
        AdHostActivity.showTaskReward(host, taskCompletedMessage.reward)
    }
}
