/*
 * Handles the result of a withdraw request from RewardDialogFragment2. On SUCCESS it closes the
 * dialog and shows a cash dialog with the converted amount. When the selected adapter item is
 * marked fakeNovice, it also lowers the wallet ad count, posts a TaskRecord on the EventBus and
 * requests a new ad for a WalletPlaceholder. Any other error code closes the dialog and shows a
 * toast.
 */
package app.ads3

import ad.listener.AdAnalytics
import app.animation2.AdRequestHelper
import app.device.ToastUtils
import app.device.roundFloat
import app.events.EventBus
import app.events.ServiceLocator
import app.task.CompositeTaskManager
import app.brivelin.ToastHelper
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog

internal class WithdrawResultCallback(
    private val fragment: RewardDialogFragment2,
) : WithdrawCallback {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        AdAnalytics.EventTracker.reportStop(StringDecoder.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            fragment.notifyDialogCancel()
            // activity is null once the fragment is detached; the cash dialog is then skipped, but
            // the fakeNovice handling below still runs.
            fragment.activity?.run {
                // Convert the withdrawn amount with the current exchange rate before showing it
                val value = withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress
                val cash = value.roundFloat(1)
                createCashDialog(cash.toString())
                    .show(supportFragmentManager, StringDecoder.decode("", ""))/*show the dialog*/
            }

            // The item read is the one at the adapter's current position, so that position must
            // still be a valid index into items when the result arrives.
            if (fragment.adapter.items[fragment.adapter.position].fakeNovice) {
                WalletManager.instance.decreaseAdCount()

                val taskRecord = TaskRecord("", 0)
                ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, taskRecord, 0L)

                AdRequestHelper.requestAd(
                    "",
                    "",
                    WalletPlaceholder::class.java.name,
                    ServiceLocator.get(EventBus::class.java),
                    WalletPlaceholder::class.java.name,
                    WalletPlaceholder(),
                    0L
                )
            }
        } else {
            AdAnalytics.EventTracker.reportStop(StringDecoder.decode("", ""))
            fragment.notifyDialogCancel()
            ToastHelper.showToast("", "", ToastUtils)
        }
    }

}
