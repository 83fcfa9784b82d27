/*
 * Handles the coin and withdraw screens. It opens dialogs, reacts to ad events and animates a coin
 * counter. The two ad listeners act the same way: each one dismisses rewardDialog when an ad
 * loads, and after a reward it opens the withdraw sheet if it was built with shouldWithdraw set to
 * true. showCoinDialog picks one of three dialogs based on the user's day count and login state.
 * CoinCountCollector receives coin totals from a flow and writes each one into
 * binding.coinCountView, animating the change after the first value.
 */
package app.ads3

import app.animation2.AnimationHelper
import app.animation2.CountdownDialog
import app.animation2.WithdrawDialog
import app.ad.AdDialogShower
import app.error.codes.BaseError
import app.device.ToastUtils
import app.interstitial.TextUpdateListener
import app.launch.VendorHelper
import app.loading.SpinnerDialog
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ads.DialogCallbacks
import ads.UserManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import com.app.mobile.ui.core.createCoinDialog
import kotlinx.coroutines.flow.FlowCollector

class WithdrawFragment {
    /**
     * shouldWithdraw is set once when the listener is built, so each instance either always opens
     * the withdraw sheet after a reward or never does.
     */
    inner class RewardAdListener(private val shouldWithdraw: Boolean) : AdEventListener {

        override fun onAdLoaded() {
            // dismissAllowingStateLoss lets the dismissal happen even if the host's state has
            // already been saved, where a plain dismiss would throw.
            rewardDialog.dismissAllowingStateLoss()
        }

        override fun onAdClosed() {

        }

        override fun onAdFailed(adError: BaseError) {
        }

        override fun onAdRewarded(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
            adActivityTime: Long, requestId: String
        ) {
            // The reward's uuid, adId and requestId are passed to AdArgChecker before the withdraw
            // sheet may open.
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (shouldWithdraw) {
                showWithdrawSheetOf()
            }
        }
    }

    /**
     * This listener behaves exactly like RewardAdListener in every callback.
     */
    inner class InterstitialAdListener(private val shouldWithdraw: Boolean) :
        AdEventListener {
        override fun onAdLoaded() {
            rewardDialog.dismissAllowingStateLoss()
        }

        override fun onAdClosed() {

        }

        override fun onAdFailed(adError: BaseError) {
        }

        override fun onAdRewarded(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
            adActivityTime: Long, requestId: String
        ) {
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (shouldWithdraw) {
                showWithdrawSheetOf()
            }
        }
    }

    fun showCoinToast(coins: Int) {
        val dialog = createCoinDialog(coins)
        // Copying activity into a local value means the null check and the use below refer to the
        // same object, and nothing is shown when there is no activity.
        val activity = activity
        if (activity != null) {
            val manager = activity.supportFragmentManager
            AdDialogShower.showDialog("", "", manager, "", "", dialog, manager)
        }
    }

    fun showCoinDialog() {
        // With 7 or more days, logged-in users get WithdrawDialog and everyone else gets
        // EmpowerDialogFragment. With fewer days, for example 6, CountdownDialog is shown instead.
        if (UserManager.getDayCount() >= 7) {
            if (UserManager.isLoggedInStatus()) {
                val dialog = WithdrawDialog()
                dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            } else {
                val dialog = EmpowerDialogFragment()
                // The callback wraps the dialog that owns it.
                dialog.empowerListener = ActivityDialogCallback(dialog)
                dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            val dialog = CountdownDialog()
            // When the countdown dialog is dismissed, it reports back to this fragment.
            dialog.dismissListener = ActivityReadyCallback(this@WithdrawFragment)
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    inner class DialogActionListener : DialogCallbacks {
        override fun onRetry() {}

        /**
         * Confirm and skip run the same steps: launch an activity, then show a help toast.
         */
        override fun onConfirm() {
            VendorHelper.instance.launchActivity(
                requireActivity(),
                StringDecoder.decode("", "")
            )
            ToastHelper.ShowHelp("", "", ToastUtils)
        }

        override fun onSkip() {
            VendorHelper.instance.launchActivity(
                requireActivity(),
                StringDecoder.decode("", "")
            )
            ToastHelper.ShowHelp("", "", ToastUtils)
        }

        override fun onDismiss2() {}
    }

    inner class CoinCountCollector() : FlowCollector<Int> {
        override suspend fun emit(count: Int) {
            val textView = binding.coinCountView
            // On the first value the label is empty, so the scaled count is written directly with
            // no animation.
            if (textView.text.isEmpty()) {
                textView.text = (count / CompositeTaskManager.localTaskManager.factor).toString()
            } else {
                // Animate from the currently shown value to the new target value
                val curVal = textView.text.toString().let {
                    if (it.contains(StringDecoder.decode("", ""))) {
                        it.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    } else {
                        it
                    }
                }.toFloat()
                val finVal = AnimationHelper.calculateTarget(CompositeTaskManager, count)
                val patte = StringDecoder.decode(
                    "",
                    ""
                ) + StringDecoder.decode(
                    "",
                    ""
                ) + ""
                // The animation runs from the shown value to the target over 400 ms, speeding up
                // as it goes. TextUpdateListener writes each frame into the view using patte.
                val animator = ValueAnimator.ofFloat(curVal, finVal).apply {
                    duration = 400
                    interpolator = AccelerateInterpolator()
                    val updater =
                        TextUpdateListener(textView, patte)
                    addUpdateListener(updater)
                }
                animator.start()
            }
        }
    }

    /**
     * Each call to invoke creates a new SpinnerDialog; nothing is cached.
     */
    object CoinCollectorFactory : () -> SpinnerDialog {
        override fun invoke(): SpinnerDialog {
            return SpinnerDialog()
        }
    }
}
