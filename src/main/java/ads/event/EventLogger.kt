package ads.event

import ad.listener.EventTracker
import app.ads3.WalletManager
import app.task.TaskManager
import app.util2.StringDecoder

/**
 * The server side of the task engine (CompositeTaskManager.serverTaskManager): files each task's start and finish,
 * with the ad that paid for it, through the event tracker, and gives the server's coin exchange rate, the rate of the
 * wallet content that WalletManager.fetchCommonResponse keeps (1 when there is none).
 */
class EventLogger : TaskManager {

    val exchangeRate: Float
        get() = WalletManager.levels().firstOrNull()?.rate?.toFloatOrNull()?.takeIf { it > 0f } ?: 1f

    override val progress: Float get() = exchangeRate

    override fun startTask(taskPosition: String, serverTaskParams: AdEvent?) {
        EventTracker.reportEvent(taskPosition, params = paramsOf(serverTaskParams))
    }

    override fun isFinished(): Boolean = false

    override fun finishTask(success: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
        EventTracker.reportComplete(StringDecoder.decode("", ""), params = paramsOf(serverTaskParams) + ("success" to success))
    }

    private fun paramsOf(event: AdEvent?): Map<String, Any?> = if (event == null) emptyMap() else mapOf(
        "uuid" to event.uuid, "slotId" to event.slotId, "platformId" to event.platformId, "adId" to event.adId,
        "price" to event.price, "adActivityTime" to event.adActivityTime
    )
}
