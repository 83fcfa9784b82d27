/*
 * Runs a hidden, non-cancelable host dialog that drives an ad-then-reward flow for one task
 * position. On start it loads an ad with itself as the load callback. When that ad reports a
 * reward, the ad's details go to CompositeTaskManager to start the task for this position. A later
 * reward arrives either through onReward or as a TaskRecord event on the EventBus for the same
 * position. That reward may first show a second ad, and then a coin dialog is shown and this
 * dialog dismisses itself. Ad load failures and errors dismiss it.
 */
package app.animation2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.AdDialogShower
import app.device.ToastUtils
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task.TaskCallback
import app.task2.TaskRecord
import app.util2.StringDecoder
import app.databinding.CoinRewardDialogBinding
import app.log.DebugLogger
import com.app.mobile.ui.core.createCoinDialog
import kotlinx.coroutines.Dispatchers

class CoinRewardDialog : BaseRewardDialog<CoinRewardDialogBinding>(), AdLoadCallback, AdEventListener,
    TaskCallback {

    companion object Factory {
        /**
         * The position is stored in the fragment arguments rather than a field, so it survives
         * fragment recreation and is read back in initViews.
         */
        fun newInstance(taskPosition: String): CoinRewardDialog {
            return CoinRewardDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), taskPosition)
                }
            }
        }
    }

    /**
     * Identifies which task this dialog serves and filters incoming TaskRecord events.
     */
    private var taskPosition: String = StringDecoder.decode("", "")
    /**
     * A null value skips the second-ad branch in the task subscription, so the coin reward is
     * shown directly.
     */
    private var coinNum : Int ?= null

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }


    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = 1

    override fun getWidth(): Int = 1

    override fun initViews() {
        taskPosition = arguments?.getString(StringDecoder.decode("", ""))
            ?: StringDecoder.decode("", "")

        // Both calls stop outside touches and back presses from closing the dialog while the ad
        // flow is still running.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        notifyDialogAffirm()

        // This load's results come back to this dialog's own onAdLoaded, onAdFailed and
        // onAdTimeout overrides.
        AdManager.getInstance().loadAd(
            2000,
            callback = this,
            scope = lifecycleScope,
        )
        // When this dialog's task completes, show an ad first if one is available, then the coin reward
        ServiceLocator.get(EventBus::class.java)
            .subscribe<TaskRecord>(this,
                eventName = TaskRecord::class.java.name,
                minActiveState = Lifecycle.State.STARTED,
                dispatcher = Dispatchers.Main.immediate,
                sticky = false) {
                // Records for other positions are ignored. The subscription only delivers events
                // while the dialog is at least STARTED, on the main thread.
                if (it.position == taskPosition) {
                    coinNum?.let { num ->
                        if (AdManager.getInstance().isAdAvailable(num, 0, 0)) {
                            AdManager.getInstance().loadAd(
                                num,
                                callback = TaskAdCallback(this, it),
                                scope = lifecycleScope
                            )
                            // Skipping showCoinReward here defers the reward until TaskAdListener
                            // receives onAdRewarded. If that ad never rewards, no coin dialog is
                            // shown from this path.
                            return@subscribe
                        }
                    }
                    showCoinReward(it.reward)
                }
            }
    }

    private class TaskAdCallback(
        private val dialog: CoinRewardDialog,
        private val taskRecord: TaskRecord,
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            // Showing is postponed until the dialog is resumed, because it needs the activity and
            // the binding's root view.
            dialog.lifecycleScope.launchWhenResumed {
                adFlyweight.show2(
                    dialog.requireActivity(),
                    dialog.binding.root,
                    TaskAdListener(dialog, taskRecord),
                )
            }
        }

        override fun onAdTimeout() {

        }

    }

    private class TaskAdListener(
        private val dialog: CoinRewardDialog,
        private val taskRecord: TaskRecord,
    ) : AdEventListener {
        override fun onAdLoaded() {}
        override fun onAdClosed() {}
        override fun onAdFailed(error: BaseError) {}
        override fun onAdRewarded(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            // The reward shown is the one from the captured TaskRecord, not from the ad's reward
            // callback.
            dialog.showCoinReward(taskRecord.reward )
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailed(adError: BaseError) {
        ToastHelper.show("",
            "",
            ToastUtils
        )
        // A failed first ad ends the flow without starting any task.
        dismissAllowingStateLoss()
    }

    override fun onAdTimeout() {
        notifyDialogDismiss()
        dismissAllowingStateLoss()
    }

    override fun onAdClosed() {
    }

    override fun onError(code: Int, message: String) {
        DebugLogger.log(StringDecoder.decode("", ""))
        notifyDialogCancel()
        dismissAllowingStateLoss()
    }

    /**
     * Passing this as the event listener routes the ad's reward into onAdRewarded below, which
     * starts the task.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogDismiss()
        adFlyweight.show2(
            this.requireActivity(),
            this.binding.root,
            this
        )
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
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
        showWithText(StringDecoder.decode("", ""))
        // Every ad detail except requestId is packed into the AdEvent that starts the task.
        CompositeTaskManager.startTask(
            taskPosition, AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun onReward(rewardCoinNumber: Long) {
        // The conversion from Long to Int keeps only the low 32 bits, so a value outside the Int
        // range would wrap.
        showCoinReward(rewardCoinNumber.toInt())
    }

    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            val coinDialog = createCoinDialog(coinNum).apply {
                setOnRewardListener(this@CoinRewardDialog.rewardListener)
                setOnDialogDismissListener(this@CoinRewardDialog.dismissListener)
            }
            // The dismiss listener now belongs to the coin dialog, so it is cleared here and this
            // dialog stops holding it.
            dismissListener = null
            val supportFragmentManager = requireActivity().supportFragmentManager
            AdDialogShower.showAd("", "", supportFragmentManager, "", "", coinDialog, supportFragmentManager)
            notifyDialogDismiss()
            notifyDialogCancel()
            // After handing off to the coin dialog, the host closes itself. The state-loss variant
            // lets this happen even after state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardDialogBinding {
        return CoinRewardDialogBinding.inflate(inflater, container, false)
    }
}
