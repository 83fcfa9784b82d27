package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.EventTracker
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.WxLoginHelper
import app.animation2.AdRequestHelper
import app.base.BaseDialogActivity
import app.device.ToastUtils
import app.device.formatNumber
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.popup.PopupSpec
import app.popup.PopupBottomBinding
import app.popup.PopupTopBinding
import app.task.Task
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.createCoinDialog

class CoinActivity : FragmentActivity() {

    inner class ShowCoinDialogCoroutine(private val coinNum: Int) {
        operator fun invoke() {
            val dialog = createCoinDialog(coinNum)
            dialog.show(supportFragmentManager, "")
        }
    }

    class PopupSpecTop : PopupSpec {
        override val type = 2
        override fun createView(inflater: LayoutInflater): View =
            PopupTopBinding.inflate(inflater).root
        override val xOffset = 0
        override val yOffset = -30
        override val size = 32
    }

    class PopupSpecBottom : PopupSpec {
        override val type = 4
        override fun createView(inflater: LayoutInflater): View =
            PopupBottomBinding.inflate(inflater).root
        override val xOffset = 0
        override val yOffset = 30
        override val size = 32
    }

    class RewardAdListener(
        private val openWallet: Boolean,
        private val activity: CoinActivity
    ) : AdEventListener {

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
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

            if (openWallet) {
                CoinActivity.openWalletSheet(activity)
            }
        }

        override fun onAdLoaded() { }

        override fun onAdFailed(adError : BaseError) {
        }
    }

    class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreProvider(
        private val activity: ComponentActivity
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }

    class DialogConfirmListener(private val dialog: EmpowerDialogFragment) :
        EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            WxLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
            dialog.dismissAllowingStateLoss()
        }
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class WithdrawResultListener(private val coinActivity: CoinActivity): WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.reportAction(StringDecoder.decode("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                coinActivity.dismissProgressDialog()
                coinActivity?.let {
                    val  dialog = createCashDialog(formatNumber(withdrawItemData.cash / Task.instance().progress).toString())
                    dialog.show(it.supportFragmentManager, StringDecoder.decode("", ""))
                }
                val config = coinActivity.adapter.items[coinActivity.adapter.selectedIndex]

                if (config.fakeNovice) {
                    WalletManager.decreaseAdCount()
                    val taskRecord = TaskRecord("", 0)
                    ServiceLocator.get(EventBus::class.java).postEvent(TaskRecord::class.java.name, taskRecord ,0L)
                    AdRequestHelper.requestAd("",  "", WalletPlaceholder::class.java.name, ServiceLocator.get(EventBus::class.java), WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
                }

                } else {
                EventTracker.reportAction(StringDecoder.decode("", ""))
                coinActivity.dismissProgressDialog()
                ToastHelper.show("", "", ToastUtils)
            }
        }
    }
}
