package app.ads3

import ad.core.AdEventListener
import ad.core.AdLogger
import ad.loader.AdManager
import ad.model.AdError
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.LoginHelper
import app.base.ActivityCallback
import app.base.BaseActivity
import app.base.BaseFragment
import app.data.UserDataStore
import app.events.ServiceLocator
import app.events.TaskScheduler
import app.record.AdRecord
import display.ScreenUtil
import app.stats.StatsReporter
import app.task.TaskHelper
import app.task2.TaskRecord
import app.brivelin.ToastHelper
import app.device.ToastUtils
import app.util.toDecimalString
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.getAppChannel

class ShowTipDialogCallback(
    val fragment: BaseFragment<*>,
    val dialog: CoinWidgetDialog
) : ActivityCallback {

    override fun onActivity(activity: FragmentActivity) {
        val showCount = WithdrawManager.getTipShowCount()
        if (showCount < 5) {
            val tipDialog = TipDialog().setMode(2)
            val coinDialog = dialog
            tipDialog.setListener(TipDialogActionListener(coinDialog, tipDialog))
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            tipDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}

class RewardAdListener(
    val dialog: CoinWidgetDialog,
    val skipCheck: Boolean
) : AdEventListener {

    override fun onAdShow() {}

    override fun onAdClose() {
        dialog.infoDialog.dismissAllowingStateLoss()
    }

    override fun onAdError(adError: AdError) {}

    override fun onReward(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdLogger.log("", "", uuid, "", "", adId, "", "", requestId)
        if (!skipCheck) {
            if (getAppChannel() != StringDecoder.decode("", "")) {
                return
            }
            // Continue only when the user's level is above the configured minimum
            val userLevel = WithdrawManager.getUserLevel()
            val levelReached = userLevel != null && WithdrawManager.minLevel < userLevel.level
            if (!levelReached) {
                return
            }
        }
        dialog.withdraw()
    }
}

class CoinAdListener(
    val dialog: CoinWidgetDialog,
    val activity: FragmentActivity
) : AdEventListener {

    override fun onAdShow() {}

    override fun onAdClose() {
        val adManager = AdManager.getInstance()
        adManager.preload(
            1040,
            ScreenUtil.getScreenWidth(activity),
            dialog.resources.getDimension(R.dimen.ad_height).toInt()
        )
    }

    override fun onAdError(adError: AdError) {
        dialog.onAdFailed()
        ToastHelper.showToast("", "", ToastUtils)
    }

    override fun onReward(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdLogger.log("", "", uuid, "", "", adId, "", "", requestId)
        dialog.showWithText(StringDecoder.decode("", ""))
        UserDataStore.saveAdRecord(
            StringDecoder.decode("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val task = RefreshTask()
        val scheduler = ServiceLocator.getService(TaskScheduler::class.java)
        val name = RefreshTask::class.java.name
        TaskHelper.addTask("", "", name, scheduler, name, task, 0L)
    }
}

class LoginConfirmListener(
    val dialog: ConfirmDialog
) : ConfirmDialog.OnActionListener {

    override fun confirm() {
        StatsReporter.reportClick(StringDecoder.decode("", ""))
        val activity = dialog.requireActivity()
        LoginHelper.login(activity as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}

class WithdrawResultListener(
    val dialog: CoinWidgetDialog
) : WithdrawCallback {

    override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItemData) {
        StatsReporter.reportEvent(StringDecoder.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            dialog.hideLoading()
            if (dialog.requireActivity() != null) {
                val fragment: Fragment = dialog
                val cashDialog = createCashDialog(
                    (withdrawItemData.amount / UserDataStore.getConfig().getExchangeRate())
                        .toDecimalString(1)
                        .toString()
                )
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                cashDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            }
            val selectedItem = dialog.coinAdapter.items[
                if (dialog.coinAdapter.selectedPosition == -1) 0 else dialog.coinAdapter.selectedPosition
            ]
            if (selectedItem.fakeNovice) {
                WithdrawManager.onNoviceWithdraw()
                val record = TaskRecord("", 0)
                val recordScheduler = ServiceLocator.getService(TaskScheduler::class.java)
                val recordName = TaskRecord::class.java.name
                recordScheduler.schedule(recordName, record, 0L)
                val task = RefreshTask()
                val taskScheduler = ServiceLocator.getService(TaskScheduler::class.java)
                val taskName = RefreshTask::class.java.name
                TaskHelper.addTask("", "", taskName, taskScheduler, taskName, task, 0L)
            }
        } else {
            StatsReporter.reportEvent(StringDecoder.decode("", ""))
            dialog.hideLoading()
            ToastHelper.showToast("", "", ToastUtils)
        }
    }
}
