/*
 * Handles the outcome of a withdrawal requested by WithdrawAdListener, and both outcomes close the
 * progress dialog. On success it shows a cash dialog with the withdrawn cash compared with the
 * local task progress. For a fakeNovice item it also lowers the wallet's ad count and posts a
 * TaskRecord on the EventBus. A failure shows a toast.
 */
package app.ads3

import app.device.ToastUtils
import app.device.roundFloat
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog

class WithdrawResultListener(private val activity: SignInActivity) : WithdrawCallback {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            activity.dismissProgressDialog()

            // Divides the item's cash by the local task progress, then applies roundFloat(1). For
            // example, cash 3.0 and progress 2.0 give 1.5 before rounding.
            val percent = (
                withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress).roundFloat(1)

            // 显示提现成功弹窗
            createCashDialog(percent.toString())
                .show(
                    activity.supportFragmentManager,
                    StringDecoder.decode("", ""),
                )

            // Reads the item at the adapter's current position again, so position must still point
            // at the item that was withdrawn.
            if (activity.rewardAdapter.items[activity.rewardAdapter.position].fakeNovice) {
                WalletManager.decreaseAdCount()

                val taskRecord: TaskRecord = TaskRecord(
                    "",
                    0,
                )
                ServiceLocator.get(EventBus::class.java)
                    .post(TaskRecord::class.java.name, taskRecord, 0L)
            }
        } else {
            activity.dismissProgressDialog()
            ToastHelper.show(
                "",
                "",
                ToastUtils,
            )
        }
    }
}
