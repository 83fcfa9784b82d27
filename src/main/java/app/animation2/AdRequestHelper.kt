/*
 * Posts a message and wallet item to the supplied EventBus, handing the delay in milliseconds to
 * its post call.
 */
package app.animation2

import app.ads3.WalletPlaceholder
import app.events.EventBus

/**
 * 把消息、钱包项和延迟转交给传入的 EventBus 发送
 */
object AdRequestHelper {
    fun requestAd(
        adId: String,
        uuid: String,
        messageName: String,
        eventBus: EventBus,
        message: String,
        walletItem: WalletPlaceholder,
        delayMs: Long
    ) {
        eventBus.post(message, walletItem, delayMs)
    }
}
