package app.task

import ads.event.AdEvent
import app.ads3.WalletManager
import kotlinx.coroutines.CoroutineScope

/** Starts the reward task of an ad a screen showed, and tells the screen the coins the task paid. */
object TaskLauncher {
    val instance get() = this

    fun launch(
        uuid: String, position: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
        callback: TaskCallback, lifecycleScope: CoroutineScope
    ) {
        val before = WalletManager.amountState.value
        CompositeTaskManager.startTask(position, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
        callback.onReward((WalletManager.amountState.value - before).toLong())
    }
}
