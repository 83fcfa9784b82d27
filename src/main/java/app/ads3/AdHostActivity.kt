package app.ads3

import ad.core.AdEventListener
import ad.listener.EventTracker
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.activity.viewModels
import app.auth.WxLoginHelper
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.device.ToastUtils
import app.device.roundDouble
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.TaskManager.CompositeTaskManager
import app.task2.TaskRewards.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import databinding.AdHostBinding
import display.ScreenUtil

class AdHostActivity : BaseDialogActivity() {

    internal class AdLoadCallback(private val host: AdHostActivity, private val adSlot: AdHostActivity) :
        AdEventListener {
        override fun onAdLoaded() {
            // 显示广告
            AdManager.AdPlacement.getInstance().showAd(
                1040,
                ScreenUtil.toPx(adSlot), host.resources.getDimension(R.dimen.ad_height).toInt()
            )
        }

        override fun onAdFailed(adError: BaseError) {
            host.dismissBindingDialog()
            ToastHelper.show("","",ToastUtils)

        }

        override fun onAdRewarded(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
            requestId: String
        ) { // 奖励回调
            host.showHint(StringDecoder.decode("","")) // 显示奖励提示
            CompositeTaskManager
                .startTask(
                    StringDecoder.decode("",""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
            val refreshEvent = WalletRefreshEvent()
            ServiceLocator.get<EventBus>(EventBus::class.java)
                .post(WalletRefreshEvent::class.java.name, refreshEvent, 0L)
        }

        override fun onAdClosed() {
        }
    }
    private val binding: AdHostBinding by viewBinding(AdHostBinding::inflate)

    private val viewModel: AdHostViewModel by viewModels()

    internal class WithdrawResultListener(private val host: AdHostActivity?) :
        WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.reportError(StringDecoder.decode("",""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                host!!.dismissProgressDialog()
                if (host != null) {
                    val returnDialog: BaseBindingDialogFragment<*> = createCashDialog(
                        roundDouble(
                            withdrawItemData.cash / CompositeTaskManager.getInstance().getProgress(),
                            1
                        ).toString() + ""
                    )

                    returnDialog.show(host.supportFragmentManager,  StringDecoder.decode("","")
                    )
                }
                // 未选中时默认取第一项
                if (host.adapter.items
                        .get(if (host.adapter.position == -1) 0 else host.adapter.position).isFakeNovice
                ) {
                    WalletManager.decreaseAdCount()
                    val record = TaskRecord("",0)
                    ServiceLocator.get<EventBus>(EventBus::class.java)
                        .post(TaskRecord::class.java.name, record, 0L)
                    val refreshEvent = WalletRefreshEvent()
                    ServiceLocator.get<EventBus>(EventBus::class.java)
                        .post(WalletRefreshEvent::class.java.name, refreshEvent, 0L)
                }
            } else {
                EventTracker.reportError(StringDecoder.decode("",""))
                host!!.dismissProgressDialog()
                ToastHelper.show("","",ToastUtils)
            }
        }
    }

    internal class AdLoadListener(private val host: AdHostActivity?) :
        AdEventListener {
        override fun onAdRewarded(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
            requestId: String
        ) {
            EventTracker.reportCancel(StringDecoder.decode("",""))
            if (host!!.viewModel.position < host.adapter.items.size) {
                WalletManager.requestWithdraw(
                    host.adapter.items
                        .get(if (host.adapter.position == -1) 0 else host.adapter.position),
                    WithdrawResultListener(host)
                )
            } else {
                EventTracker.reportError(StringDecoder.decode("",""))
                host.dismissProgressDialog()
                ToastHelper.show("","",ToastUtils)
            }
        }

        override fun onAdClosed() {

        }

        override fun onAdFailed(adError: BaseError) {
            host!!.dismissProgressDialog()
            ToastHelper.show("","",ToastUtils)
        }

        override fun onAdLoaded() {
        }
    }

    internal class DialogConfirmListener(private val dialog: EmpowerDialogFragment) :
        EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() {
            EventTracker.reportEvent(StringDecoder.decode("",""))

            WxLoginHelper.sendAuthRequest(
                dialog.requireActivity() as BaseDialogActivity
            )
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }
}
