/*
 * Shows a loaded ad inside a CoinWidgetDialog and turns a granted reward into a withdrawal of the
 * coin item selected in the dialog's adapter. Data flows from the ad callback to
 * WalletManager.requestWithdraw, and then to a cash dialog or a failure toast. Ad failure,
 * timeout, an out-of-range selection and a failed withdrawal all end the same way: an analytics
 * report, notifyDialogCancel and a toast. After a successful withdrawal of an item flagged
 * fakeNovice, the code also decrements the ad count, posts a TaskRecord and requests another ad.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import app.animation2.AdRequestHelper
import app.device.ToastUtils
import app.device.roundFloat
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog

class AdLoaderListener(private val dialog: CoinWidgetDialog) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.EventTracker.instance.reportLoad(StringDecoder.decode("", ""))
        // requireActivity throws if the dialog is no longer attached, so the dialog must still be
        // attached when the load callback fires.
        val activity = dialog.requireActivity()
        val layout = dialog.binding.adContainer
        adFlyweight.show2(activity, layout, object : AdEventListener {
            override fun onAdLoaded() {
            }

            // Showing the ad can still fail after loading succeeded, and that failure closes the
            // dialog just like a load timeout.
            override fun onAdFailed(adError: BaseError) {
                dialog.notifyDialogCancel()
                ToastHelper.show("", "", ToastUtils)
            }

            override fun onAdClosed() {
            }

            override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                AdAnalytics.EventTracker.instance.reportReward(StringDecoder.decode("", ""))
                // The selected index is checked against the item count before indexing, so a stale
                // selection is handled as a failed reward rather than an exception.
                if (dialog.coinAdapter.selectedPosition < dialog.coinAdapter.items.size) {
                    WalletManager.instance.requestWithdraw(dialog.coinAdapter.items[dialog.coinAdapter.selectedPosition], object : WithdrawCallback {
                        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                            AdAnalytics.EventTracker.instance.reportError(StringDecoder.decode("", ""))
                            // Only SUCCESS counts as a completed withdrawal; every other error
                            // code takes the shared failure path.
                            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                dialog.notifyDialogCancel()
                                // The nullable activity is read here instead of calling
                                // requireActivity, so if the dialog has been detached the cash
                                // dialog is skipped without a crash and the fakeNovice branch
                                // still runs.
                                val activity = dialog.activity
                                if (activity != null) {
                                    // The amount shown is the withdrawn item's cash divided by the
                                    // local task manager's progress, passed through roundFloat(1)
                                    // and then converted to text.
                                    val dialog = createCashDialog((withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress).roundFloat(1).toString())
                                    val fragmentManager = activity.supportFragmentManager
                                    dialog.show(fragmentManager, StringDecoder.decode("", ""))
                                }
                                // The item is read again from the adapter at result time rather
                                // than taken from the callback's withdrawItemData.
                                if (dialog.coinAdapter.items[dialog.coinAdapter.selectedPosition].fakeNovice) {
                                    WalletManager.instance.decreaseAdCount()
                                    val taskRecord = TaskRecord("", 0)
                                    val eventBus = ServiceLocator.get(EventBus::class.java)
                                    eventBus.post(TaskRecord::class.java.name, taskRecord, 0L)
                                    val placeholder = WalletPlaceholder()
                                    val placeholderName = WalletPlaceholder::class.java.name
                                    // A fresh WalletPlaceholder and its class name go with the
                                    // EventBus into the next ad request.
                                    AdRequestHelper.requestAd("", "", placeholderName, ServiceLocator.get(EventBus::class.java), placeholderName, placeholder, 0L)
                                }
                            } else {
                                AdAnalytics.EventTracker.instance.reportError(StringDecoder.decode("", ""))
                                dialog.notifyDialogCancel()
                                ToastHelper.show("", "", ToastUtils)
                            }
                        }
                    })
                } else {
                    AdAnalytics.EventTracker.instance.reportError(StringDecoder.decode("", ""))
                    dialog.notifyDialogCancel()
                    ToastHelper.show("", "", ToastUtils)
                }
            }
        })
    }

    /**
     * A timeout is treated like a display failure: the dialog is cancelled and a toast is shown.
     */
    override fun onAdTimeout() {
        AdAnalytics.EventTracker.instance.reportLoad(StringDecoder.decode("", ""))
        dialog.notifyDialogCancel()
        ToastHelper.show("", "", ToastUtils)
    }
}
