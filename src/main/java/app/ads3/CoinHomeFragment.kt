package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.EventTracker
import app.ad.AdDialogShower
import app.animation2.AdRequestHelper
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.config.AppConfig
import app.databinding.BannerLayoutBinding
import app.device.ToastUtils
import app.device.formatDecimal
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.popup.PopupSpec
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.createCoinDialog
import android.view.LayoutInflater
import android.view.View

class CoinHomeFragment {
    class BannerLayoutSpec : PopupSpec {
        override val layoutId = 2

        override fun createView(inflater: LayoutInflater): View {
            val binding = BannerLayoutBinding.inflate(inflater)
            return binding.containerLayout
        }

        override fun getXOffset(): Int {
            return 0
        }

        override fun getYOffset(): Int {
            return -30
        }

        override fun getHeightDp(): Int {
            return 32
        }
    }

    inner class WatchAdCallback : AdEventListener {
        override fun onAdLoaded() {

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
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

            EventTracker.instance.trackReward(StringDecoder.decode("", ""))

            if (layoutManager.layoutManagerDelegate >= adapter.patchAlignTops.size) {
                EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
                notifyDialogCancel()
                ToastHelper.show("", "", ToastUtils)
            } else {
                val newItem = adapter.patchAlignTops[adapter.removedItems]
                WalletManager.instance.requestWithdraw(
                    newItem,
                    WithdrawResultListener()
                )
            }
        }

        override fun onAdFailed(adError: BaseError) {
            notifyDialogCancel()
            ToastHelper.show("", "", ToastUtils)
        }

        override fun onAdClosed() {

        }
    }

    inner class WithdrawResultListener : WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.instance.trackEvent(StringDecoder.decode("", ""))

            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                notifyDialogCancel()
                requireActivity()?.let { context ->
                    // Cash amount is the item's value converted by the configured rate, one decimal place
                    createCashDialog(
                        (withdrawItemData.cash / AppConfig.getInstance().getExchangeRate()).formatDecimal(1).toString()
                    ).show(context.supportFragmentManager, StringDecoder.decode("", ""))
                }

                val currentItem = adapter.patchAlignTops[adapter.removedItems]
                if (currentItem.fakeNovice) {
                    WalletManager.instance.decreaseAdCount()

                    val taskRecord = TaskRecord("", 0)
                    ServiceLocator.get(EventBus::class.java)
                        .post(TaskRecord::class.java.name, taskRecord, 0L)
                    val placeholder = WalletPlaceholder()
                    val eventBus = ServiceLocator.get(EventBus::class.java)
                    val name = WalletPlaceholder::class.java.name
                    AdRequestHelper.requestAd("", "", name, eventBus, name, placeholder, 0L)
                }
            } else {
                EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
                notifyDialogCancel()
                ToastHelper.show("", "", ToastUtils)
            }
        }
    }

    class ConfirmDialogListener(val dialog: EmpowerDialogFragment) :
        EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() {
            EventTracker.instance.trackClick(StringDecoder.decode("", ""))

            WxLoginHelper.instance.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)

            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class ShowCoinDialogCoroutine(val coinNum: Int) {
        fun run() {
            val coinDialog = createCoinDialog(coinNum)
            requireActivity().supportFragmentManager.let {
                AdDialogShower.showAd(
                    "",
                    "", it, "",
                    "", coinDialog, it)
            }
        }
    }

    inner class AdLoadCallback(private val reload: Boolean) : AdEventListener {
        override fun onAdLoaded() {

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
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

            if (reload) {
                refresh()
            }
        }

        override fun onAdFailed(adError: BaseError) {

        }

        override fun onAdClosed() {

        }
    }

}
