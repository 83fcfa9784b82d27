/*
 * Runs a wallet withdrawal screen: a list of cash items fed by a stored item flow, a balance text
 * fed by WalletManager, and a withdraw button that branches on balance and login state. Rewarded
 * ads gate each path, and nested listeners react to ad load, reward and failure by showing hints,
 * starting tasks, requesting a withdrawal and posting refresh events on the EventBus. initViews
 * must run first, because it wires the adapter, the button and the subscriptions that the
 * listeners later reach through the host. Wherever a withdrawal reads the selection, an index of
 * -1 falls back to the first item.
 */
package app.ads3

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.UserManager
import app.auth.AuthResult
import app.dialog.CountdownDialogFragment
import kotlinx.coroutines.Dispatchers
import app.auth.WxLoginHelper
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.base.viewBinding
import app.device.ToastUtils
import app.device.roundFloat
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import databinding.AdHostBinding
import display.ScreenUtil

class AdHostActivity : BaseDialogActivity(), WithdrawItemCallback {

    /**
     * Callbacks for a reward ad that is loaded, shown and rewarded. Failure and reward both report
     * back through the host.
     */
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
            // Closes the loading dialog so a failed load does not leave the screen blocked.
            host.dismissBindingDialog()
            ToastHelper.show("","",ToastUtils)

        }

        override fun onAdRewarded(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
            requestId: String
        ) { // 奖励回调
            host.showHint(StringDecoder.decode("","")) // 显示奖励提示
            // Hands the reward details to a task, bundled as an AdEvent, so the task decides the
            // payout.
            CompositeTaskManager
                .startTask(
                    StringDecoder.decode("",""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
            val refreshEvent = WalletRefreshEvent()
            // Posting a WalletRefreshEvent with a zero delay lets any subscriber reload the
            // balance right after the reward.
            ServiceLocator.get<EventBus>(EventBus::class.java)
                .post(WalletRefreshEvent::class.java.name, refreshEvent, 0L)
        }

        override fun onAdClosed() {
        }
    }
    /**
     * The binding is created by the viewBinding delegate, and both getViewBinding and initViews
     * read it.
     */
    internal val binding: AdHostBinding by viewBinding(AdHostBinding::inflate)

    private val viewModel: BaseViewModel by viewModels()

    /**
     * Lazy, so the adapter is built the first time initViews attaches it. The activity is passed
     * as both arguments.
     */
    internal val adapter by lazy { WalletV2Adapter2(this, this) }

    override fun getViewBinding() = binding

    override fun getScreenConfig() = viewModel

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        binding.closeButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        binding.withdrawButton.setOnClickListener {
            // Does nothing when selectedIndex lies outside the list, including -1 and an empty
            // list.
            val item = adapter.items.getOrNull(adapter.selectedIndex) ?: return@setOnClickListener
            if (WalletManager.amountState.value < item.cash) {
                // too few coins: the prompt offers a reward ad that earns more (reloadContent)
                val popup = AdPopupFragment().newInstance(2)
                popup.setOnActionListener(DismissCallback(this, popup))
                popup.show(supportFragmentManager, StringDecoder.decode("", ""))
            } else if (UserManager.isLoggedIn) {
                showHint()
                AdManager.instance.loadAd(2000, callback = AdDisplayListener(this), scope = lifecycleScope)
            } else {
                showRewardDialogCoroutine(this)
            }
        }
        // launchWhenCreated suspends the collection while the activity is below CREATED, so the
        // balance text only updates while the screen exists.
        lifecycleScope.launchWhenCreated { WalletManager.amountState.collect(BalanceTextCollector(this@AdHostActivity)) }
        lifecycleScope.launchWhenCreated {
            CoinFlowSourceHolder.getItemDao().observeAll().collect(ItemsCollector(this@AdHostActivity))
        }
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // Task completions are delivered only once the activity is at least STARTED, on the
        // immediate main dispatcher.
        eventBus.subscribe<TaskRecord>(this, TaskRecord::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false) { taskCompletedCoroutine(this, it) }
        // Auth results are accepted from CREATED onward, so a login reply that arrives while the
        // screen is in the background is still handled.
        eventBus.subscribe<AuthResult>(this, AuthResult::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false) { WxLoginHelper.handleAuthResponse(this, it, app.ads3.AdLoadListener(this)) }
    }

    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // Redraws every row rather than one, because the changed item's position is not passed in.
        adapter.notifyDataSetChanged()
    }

    /** A reward ad for coins: its reward is the task's, and the balance follows. */
    fun reloadContent() {
        // The binding dialog acts as a loading state. AdViewListener's callbacks are responsible
        // for ending it.
        showBindingDialog()
        AdManager.instance.loadAd(2000, callback = AdViewListener(this), scope = lifecycleScope)
    }

    /** The reward ad shown after the login is refused ([AdListener]; with [grantReward] its reward opens the dialogs). */
    fun updateCancelState(grantReward: Boolean) {
        showBindingDialog()
        AdManager.instance.loadAd(1020, callback = object : ad.loader.AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) =
                adFlyweight.show2(this@AdHostActivity, binding.adContainer, AdListener(this@AdHostActivity, grantReward))

            // On timeout the ad never shows, so only the loading dialog needs closing.
            override fun onAdTimeout() = dismissBindingDialog()
        }, scope = lifecycleScope)
    }

    /** The countdown prompt shown once, after the login-days dialog, until the guide is marked shown. */
    fun showCountdownDialog() {
        CountdownDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
        WalletManager.markGuideShown()
    }

    companion object {
        fun showTaskReward(host: AdHostActivity, coinNum: Int) {
            // launchWhenResumed pauses the coin reward coroutine while the activity is not
            // resumed, so its dialog never appears over a paused screen.
            host.lifecycleScope.launchWhenResumed { coinRewardCoroutine(host, coinNum) }
        }

        fun onAdRewardGranted(host: AdHostActivity) = showRewardDialogCoroutine(host)

        fun resetHost(host: AdHostActivity) = host.adapter.notifyDataSetChanged()
    }

    /**
     * Receives the outcome of WalletManager.requestWithdraw that AdLoadListener starts.
     */
    internal class WithdrawResultListener(private val host: AdHostActivity?) :
        WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.reportError(StringDecoder.decode("",""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                host!!.dismissProgressDialog()
                if (host != null) {
                    val returnDialog: BaseBindingDialogFragment<*> = createCashDialog(
                        (withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress).roundFloat(1)
                            .toString() + ""
                    )

                    returnDialog.show(host.supportFragmentManager,  StringDecoder.decode("","")
                    )
                }
                // 未选中时默认取第一项
                if (host.adapter.items
                        .get(if (host.adapter.selectedIndex == -1) 0 else host.adapter.selectedIndex).fakeNovice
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

    /**
     * Withdrawal only proceeds once its reward ad pays out, and every failure closes the progress
     * dialog.
     */
    internal class AdLoadListener(private val host: AdHostActivity?) :
        AdEventListener {
        override fun onAdRewarded(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
            requestId: String
        ) {
            EventTracker.reportCancel(StringDecoder.decode("",""))
            // Only the upper bound is checked here. An index of -1 passes and reads item 0.
            if (host!!.adapter.selectedIndex < host.adapter.items.size) {
                WalletManager.requestWithdraw(
                    host.adapter.items
                        .get(if (host.adapter.selectedIndex == -1) 0 else host.adapter.selectedIndex),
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

    /**
     * Bridges the consent dialog to the login flow. Its buttons either start the auth request or
     * just close.
     */
    internal class DialogConfirmListener(private val dialog: EmpowerDialogFragment) :
        EmpowerDialogFragment.EmpowerListener {
        override fun onConfirm() {
            EventTracker.reportEvent(StringDecoder.decode("",""))

            WxLoginHelper.sendAuthRequest(
                dialog.requireActivity() as BaseDialogActivity
            )
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }
}
