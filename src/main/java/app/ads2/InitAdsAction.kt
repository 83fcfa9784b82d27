/*
 * Finishes the composite task with false and stamps the wallet's last sync with server time.
 */
package app.ads2

import app.ads3.WalletManager
import app.task.CompositeTaskManager
import app.time.ServerClock

private fun initAdsAction() {
    CompositeTaskManager.finishTask(false)
    WalletManager.instance.lastSyncTime = ServerClock.serverTimeMillis()
}
