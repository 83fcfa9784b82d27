/*
 * Holds the callbacks a coin widget dialog hands to ad, login, popup and withdraw components; each
 * one reacts to an event by updating that dialog or posting follow-up work. The ad listeners turn
 * a reward into either a withdraw call or a started task plus a queued WalletPlaceholder request.
 * The withdraw result listener closes the dialog, then either shows a cash dialog or a toast.
 * WalletManager counters and user level are the shared state that gates several branches.
 */
package app.ads3

import ad.core.AdEventListener
import ad.core.AdArgChecker
import ad.loader.AdManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.animation2.AdRequestHelper
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import ads.event.AdEvent
import display.ScreenUtil
import ad.listener.EventTracker
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.brivelin.ToastHelper
import app.device.ToastUtils
import app.device.roundFloat
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.getAppChannel

class ShowTipDialogCallback(
    val fragment: Fragment,
    val dialog: CoinWidgetDialog
) : ActivityCallback {

    override fun onActivity(activity: FragmentActivity) {
        val showCount = WalletManager.adCount
        // The tip only appears while WalletManager.adCount is below 5, so a count of 4 shows it
        // and 5 or more shows nothing.
        if (showCount < 5) {
            val tipDialog = AdPopupFragment().newInstance(2)
            val coinDialog = dialog
            // The listener receives both the coin dialog and the tip, so its actions can act on
            // either one.
            tipDialog.setOnActionListener(RetryDismissListener(coinDialog, tipDialog))
            // The tip is attached through the hosting fragment's activity, not the activity passed
            // to onActivity.
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            tipDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}

/**
 * When skipCheck is true, a reward goes straight to withdraw without the channel and level gates.
 */
class WidgetRewardAdListener(
    val dialog: CoinWidgetDialog,
    val skipCheck: Boolean
) : AdEventListener {

    override fun onAdLoaded() {}

    override fun onAdClosed() {
        // Allowing state loss lets the info dialog close even if the ad closes after the host has
        // saved its state.
        dialog.infoDialog.dismissAllowingStateLoss()
    }

    override fun onAdFailed(adError: BaseError) {}

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdArgChecker.log("", "", uuid, "", "", adId, "", "", requestId)
        if (!skipCheck) {
            // A reward on any other channel returns without calling withdraw.
            if (getAppChannel() != StringDecoder.decode("", "")) {
                return
            }
            // Continue only when the user's level is above the configured minimum
            val userLevel = WalletManager.getUserLevel()
            // A null user level blocks the withdraw; otherwise the comparison is strict, so with
            // minLevel 3 a level of 3 stops here and 4 proceeds.
            val levelReached = userLevel != null && WalletManager.minLevel < userLevel.level
            if (!levelReached) {
                return
            }
        }
        // Reached when skipCheck is set or both gates passed.
        dialog.withdraw()
    }
}

class CoinAdListener(
    val dialog: CoinWidgetDialog,
    val activity: FragmentActivity
) : AdEventListener {

    override fun onAdLoaded() {}

    override fun onAdClosed() {
        val adManager = AdManager.getInstance()
        // Each close requests a preload for slot 1040, sized to the screen width and the ad_height
        // dimension.
        adManager.preload(
            1040,
            ScreenUtil.getScreenWidth(activity).toInt(),
            dialog.resources.getDimension(R.dimen.ad_height).toInt()
        )
    }

    override fun onAdFailed(adError: BaseError) {
        // A failed ad closes the dialog and shows a toast, so the user is not left waiting on the
        // dialog.
        dialog.notifyDialogDismiss()
        ToastHelper.showToast("", "", ToastUtils)
    }

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdArgChecker.log("", "", uuid, "", "", adId, "", "", requestId)
        dialog.showWithText(StringDecoder.decode("", ""))
        // The started task receives an AdEvent that carries the reward fields received by this
        // method.
        CompositeTaskManager.startTask(
            StringDecoder.decode("", ""),
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val task = WalletPlaceholder()
        val scheduler = ServiceLocator.get(EventBus::class.java)
        val name = WalletPlaceholder::class.java.name
        // A WalletPlaceholder is queued through the EventBus with a delay of 0, using its class
        // name as the key.
        AdRequestHelper.requestAd("", "", name, scheduler, name, task, 0L)
    }
}

class LoginConfirmListener(
    val dialog: EmpowerDialogFragment
) : EmpowerDialogFragment.EmpowerListener {

    override fun onConfirm() {
        EventTracker.reportClick(StringDecoder.decode("", ""))
        val activity = dialog.requireActivity()
        // The cast requires the host activity to be a BaseDialogActivity, or it throws
        // ClassCastException.
        WxLoginHelper.sendAuthRequest(activity as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}

class WidgetWithdrawResultListener(
    val dialog: CoinWidgetDialog
) : WithdrawCallback {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        // This event is reported before the success check, so it fires for every result.
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            dialog.notifyDialogCancel()
            if (dialog.requireActivity() != null) {
                val fragment: Fragment = dialog
                // The amount shown is the withdrawn cash divided by localTaskManager.progress,
                // passed through roundFloat(1) and turned into text.
                val cashDialog = createCashDialog(
                    (withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress)
                        .roundFloat(1)
                        .toString()
                )
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                cashDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            }
            // A selectedPosition of -1 means nothing is selected, so the first item is used.
            val selectedItem = dialog.coinAdapter.items[
                if (dialog.coinAdapter.selectedPosition == -1) 0 else dialog.coinAdapter.selectedPosition
            ]
            // Only fakeNovice items lower the ad count, post a TaskRecord and queue a new
            // WalletPlaceholder request.
            if (selectedItem.fakeNovice) {
                WalletManager.decreaseAdCount()
                val record = TaskRecord("", 0)
                val recordScheduler = ServiceLocator.get(EventBus::class.java)
                val recordName = TaskRecord::class.java.name
                recordScheduler.postEvent(recordName, record, 0L)
                val task = WalletPlaceholder()
                val taskScheduler = ServiceLocator.get(EventBus::class.java)
                val taskName = WalletPlaceholder::class.java.name
                AdRequestHelper.requestAd("", "", taskName, taskScheduler, taskName, task, 0L)
            }
        } else {
            // Failures report a second event on top of the first one, then close the dialog and
            // show a toast.
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            dialog.notifyDialogCancel()
            ToastHelper.showToast("", "", ToastUtils)
        }
    }
}
