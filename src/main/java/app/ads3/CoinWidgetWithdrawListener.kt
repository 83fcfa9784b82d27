/*
 * Handles the coin widget's withdraw ad after it is shown. A failure closes the progress dialog
 * and shows a toast. A reward checks its arguments, reports a tick and starts the withdrawal of
 * the chosen wallet item through WalletManager, with WithdrawCallbackImpl told the result.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.EventTracker
import app.device.AppContext
import app.error.codes.BaseError
import app.util2.StringDecoder
import app.brivelin.ToastHelper

internal class CoinWidgetWithdrawListener(private val activity: CoinWidgetActivity) : AdEventListener {
    /**
     * Description: 广告加载失败
     */
    override fun onAdFailed(adError: BaseError) {
        activity.dismissProgressDialog()
        ToastHelper.show("", "", AppContext)
    }

    /**
     * Description: 广告关闭
     */
    override fun onAdClosed() {
    }

    /**
     * Description: 广告成功加载
     */
    override fun onAdLoaded() {
    }

    /**
     * Description: 奖励回调，当前项仍在列表范围内时发起提现
     */
    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdArgChecker.checkArgs(
            "", "", uuid,
            "", "", adId,
            "", "", requestId
        )
        EventTracker.reportTick(
            StringDecoder.decode("", "")
        )
        // The bound is read through CoinWidgetActivity.getAdapterFor, and the item through
        // activity.adapter. With 4 items, index 2 withdraws items[2]. Index 4 goes to the else
        // branch, which reports an event, closes the progress dialog and shows a toast.
        if (CoinWidgetActivity.getAdapterFor(activity).index < activity.adapter.items.size) {
            WalletManager.requestWithdraw(
                activity.adapter.items[activity.adapter.index],
                WithdrawCallbackImpl(activity)
            )
        } else {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            activity.dismissProgressDialog()
            ToastHelper.show("", "", AppContext)
        }
    }
}
