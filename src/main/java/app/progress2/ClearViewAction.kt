/*
 * Hands the binding's disconnect dialog root view to showView when run.
 */
package app.progress2

import app.device.showView

class ClearViewAction(
    private val transferActivity: TransferActivity
) {
    fun run() {
        showView(transferActivity.getViewBinding().dialogDisconnect.root)
    }
}
