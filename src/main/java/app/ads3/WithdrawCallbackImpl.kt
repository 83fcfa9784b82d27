/*
 * Reacts to a withdrawal result for a coin widget activity. Success closes the progress dialog and
 * shows the cash amount divided by the local task manager's progress. For a fakeNovice item,
 * success also lowers the wallet ad count, posts a task record and requests an ad. Any other code
 * reports an event, closes the dialog and shows a toast.
 */
package app.ads3

import ad.listener.EventTracker
import androidx.fragment.app.FragmentActivity
import app.animation2.AdRequestHelper
import app.device.AppContext
import app.device.roundFloat
import app.events.EventBus
import app.events.ServiceLocator
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog
import app.brivelin.ToastHelper

internal class WithdrawCallbackImpl(private val activity: CoinWidgetActivity) : WithdrawCallback {
    /**
     * An event is reported before branching, so every result is tracked here, and failures report
     * a second event.
     */
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            activity.dismissProgressDialog()
            val fragmentActivity: FragmentActivity? = activity
            if (fragmentActivity != null) {
                val currentRatio = CompositeTaskManager.localTaskManager.progress
                val cash = withdrawItemData.cash

                // 显示现金数量
                val cashDialog = createCashDialog((cash / currentRatio).roundFloat(1).toString())
                cashDialog.show(fragmentActivity.supportFragmentManager, StringDecoder.decode("", ""))
            }

            // The adapter's index must point inside its items, or this lookup throws.
            if (activity.adapter.items[activity.adapter.index].fakeNovice) {
                WalletManager.decreaseAdCount()

                val taskRecord = TaskRecord("", 0)
                ServiceLocator.get(EventBus::class.java).postEvent(TaskRecord::class.java.name, taskRecord, 0L)
                val walletItem = WalletPlaceholder()
                val eventBus = ServiceLocator.get(EventBus::class.java)
                val placeholderName = WalletPlaceholder::class.java.name
                // The placeholder class name is passed twice, along with the event bus and a new
                // placeholder instance.
                AdRequestHelper.requestAd("", "", placeholderName, eventBus, placeholderName, walletItem, 0L)
            }
        } else {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            activity.dismissProgressDialog()
            ToastHelper.show("", "", AppContext)
        }
    }
}
