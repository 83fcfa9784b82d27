/*
 * Holds the callbacks for a withdraw screen: a task-completion handler, two login-prompt dialog
 * listeners, an ad-load callback with its ad event listener, a host-activity callback and two flow
 * collectors. Each nested class keeps a reference to the dialog or fragment it serves and acts on
 * it when called. A rewarded ad runs from AdFlyweightCallback.showAd into
 * AdEventListener.onAdRewarded, which checks the ad's arguments, starts a task carrying an AdEvent
 * and requests a further ad. The collectors turn a progress flag into a status bar change and an
 * item list into adapter contents plus a selected item.
 */
package app.ads3

import app.window.WindowHelper
import ad.core.AdArgChecker
import adsdk.AdEventListener as CoreAdEventListener
import ad.core.FlyweightAd2
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.animation2.AdRequestHelper
import app.error.codes.BaseError
import ad.loader.AdLoadCallback
import app.task2.TaskRecord
import ads.event.AdEvent
import app.events.EventBus
import app.events.ServiceLocator
import app.util2.StringDecoder
import app.task.CompositeTaskManager
import app.device.ToastUtils
import app.brivelin.ToastHelper
import ad.listener.EventTracker
import kotlinx.coroutines.flow.FlowCollector

class WithdrawDialogFragment {
    // Only a completion reported for the matching position animates the coin count.
    fun onTaskCompleted(taskCompletedMessage: TaskRecord) {
        if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
            animateCoinCountOf(
                this,
                taskCompletedMessage.reward
            )
        }
    }

    /**
     * Confirm and cancel both dismiss the dialog; only confirm first reports a start event and
     * sends the login request, exactly as WidgetDialogCallback does.
     */
    class ActivityDialogCallback(private val dialog: EmpowerDialogFragment) :
        EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() {
            EventTracker.reportStart(StringDecoder.decode("", ""))
            // requireActivity throws if the dialog is not attached, and the cast throws if the
            // host is not a BaseDialogActivity, so both must hold before the dialog is confirmed.
            WxLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
            // dismissAllowingStateLoss still dismisses after the host has saved its state, at the
            // cost of that dismissal not being kept in the saved state.
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class AdFlyweightCallback(private val fragment: WithdrawDialogFragment) : AdLoadCallback {
        override fun showAd(adFlyweight: FlyweightAd2) {
            // notifyDialogDismiss runs before show2, so it always happens before the ad is put
            // into the binding's adContainer.
            fragment.notifyDialogDismiss()
            adFlyweight.show2(
                fragment.requireActivity(), fragment.getBinding().adContainer,
                AdEventListener(fragment)
            )
        }

        class AdEventListener(private val fragment: WithdrawDialogFragment) : CoreAdEventListener {
            override fun onAdLoaded() {
            }

            /**
             * A load failure only shows a toast; unlike onAdTimeout it does not call
             * notifyDialogDismiss.
             */
            override fun onAdFailed(adError: BaseError) {
                ToastHelper.show(
                    "",
                    "",
                    ToastUtils
                )
            }

            override fun onAdClosed() {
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
                // The uuid, adId and requestId are checked before any reward handling; requestId
                // is used only here and is not carried into the AdEvent.
                AdArgChecker.checkArgs(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId
                )
                fragment.notifyDialogDismiss()
                fragment.showWithText(StringDecoder.decode("", ""))
                // The AdEvent copies the rewarded ad's uuid, slot, platform, ad id, price and
                // activity time in the same order they arrive.
                CompositeTaskManager.startTask(
                    StringDecoder.decode("", ""),
                    AdEvent(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )
                val placeholder = WalletPlaceholder()
                val eventBus = ServiceLocator.get(EventBus::class.java)
                // The WalletPlaceholder class name is passed twice to requestAd, together with the
                // EventBus from ServiceLocator and a fresh placeholder.
                val name = WalletPlaceholder::class.java.name
                AdRequestHelper.requestAd("", "", name, eventBus, name, placeholder, 0L)
            }
        }

        /**
         * A timeout shows a toast and then notifies the fragment that the dialog is dismissed.
         */
        override fun onAdTimeout() {
            ToastHelper.show(
                "",
                "",
                ToastUtils
            )
            fragment.notifyDialogDismiss()
        }
    }

    class WidgetDialogCallback(private val dialog: EmpowerDialogFragment) :
        EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() {
            EventTracker.reportStart(StringDecoder.decode("", ""))
            WxLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class ActivityReadyCallback(private val fragment: WithdrawDialogFragment) : ActivityCallback {
        /**
         * onActivity may only run on API 26 or higher; it requests the pinned widget only while
         * WalletManager reports the guide as not yet shown.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onActivity(activity: FragmentActivity) {
            if (!WalletManager.isGuideShown()) {
                fragment.requestPinWidget()
            }
        }
    }

    class ProgressFlowCollector(private val fragment: WithdrawDialogFragment) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onProgressChanged(value)
        }

        /**
         * Only a true value changes anything: it sets the status bar mode to -1, and a false value
         * leaves the status bar as it was.
         */
        suspend fun onProgressChanged(inProgress: Boolean) {
            if (inProgress) {
                WindowHelper.setStatusBarMode(
                    fragment.requireActivity(),
                    -1
                )
            }
        }
    }

    class SortedAdsCollector(private val fragment: WithdrawDialogFragment) :
        FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            onAdsSorted(value)
        }

        /**
         * sortedWith is stable, so for weights 3, 1, 2 the adapter receives 1, 2, 3 and the
         * weight-1 item goes to onWithdrawItem, while equal weights keep their incoming order. An
         * empty list still reaches the adapter, but no item is selected.
         */
        suspend fun onAdsSorted(sortedAds: List<WithdrawItem>) {
            val sorted = sortedAds.sortedWith(AdPriorityComparator())
            fragment.getCoinAdapterOf().submitItems(sorted, true)
            if (sorted.isNotEmpty()) {
                fragment.onWithdrawItem(sorted.first())
            }
        }

        class AdPriorityComparator : Comparator<WithdrawItem> {
            /**
             * compareValues orders by weight ascending, so the lowest weight comes first.
             */
            override fun compare(a: WithdrawItem, b: WithdrawItem): Int = compareValues(a.weight, b.weight)
        }
    }
}
