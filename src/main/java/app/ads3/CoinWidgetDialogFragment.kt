/*
 * Shows the wallet as a full-screen dialog: a three-column grid of withdraw items from the Room
 * DAO, the coin amount from WalletManager.amountState, and a collect button that routes by the
 * chosen item. initViews starts the collectors and bus observers, and they run on this dialog's
 * lifecycle. Ads load through AdManager with listener classes that call back into the dialog,
 * partly through the companion's accessors to its binding, adapter and reward ad.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.UserManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.databinding.ActivityCoinBinding
import app.device.hideView
import app.device.showView
import app.events.EventBus
import app.events.ServiceLocator
import app.loading.SpinnerDialog
import app.task2.TaskRecord
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The coin widget as a dialog (`createNoviceDialog`'s `CoinWidgetDialog`). No file of the first commit holds the class,
 * only its pieces (`CoinWidgetDialog.kt`'s listeners, `AdFlowCallback`, `AnimatedCountCollector`, `SortedItemsCollector`,
 * the retry prompt's listener, ...): written from them and from `CoinWidgetActivity`, the same wallet as a screen, on
 * that screen's binding.
 */
class CoinWidgetDialog : BaseBindingDialogFragment<ActivityCoinBinding>(), WithdrawItemCallback {
    /**
     * Lazy, so it is built on first use once an activity is attached; the dialog itself is the
     * adapter's item callback.
     */
    internal val coinAdapter by lazy { WalletV2Adapter3(requireActivity(), this) }
    /**
     * One spinner serves every reward ad load; a timeout dismisses it.
     */
    val infoDialog: SpinnerDialog by lazy { SpinnerDialog() }

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getScreenName() = StringDecoder.decode("", "")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityCoinBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Back dismisses with state loss allowed, so the close also works after the state has been
        // saved.
        binding.backButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.recyclerView.adapter = coinAdapter
        binding.collectButton.setOnClickListener { onCollectClick() }
        val events = ServiceLocator.get(EventBus::class.java)
        // Auth results are observed from CREATED and go to WxLoginHelper with the host cast to
        // BaseDialogActivity; that cast throws if the host is of another type.
        events.observeEvent(this, AuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { response: AuthResult ->
            WxLoginHelper.handleAuthResponse(requireActivity() as BaseDialogActivity, response, ActionListener(this))
        }
        // Task records are observed with STARTED as the state, unlike the auth results, and each
        // record gets its own coroutine.
        events.observeEvent(this, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { record: TaskRecord ->
            lifecycleScope.launch { WidgetTaskCompletedLambda(record, this@CoinWidgetDialog).invoke(this) }
        }
        // Amount changes go to AnimatedCountCollector and DAO emissions go to
        // SortedItemsCollector; launchWhenCreated suspends both while the dialog is below CREATED.
        lifecycleScope.launchWhenCreated { WalletManager.amountState.collect(AnimatedCountCollector(this@CoinWidgetDialog)) }
        lifecycleScope.launchWhenCreated {
            CoinFlowSourceHolder.getItemDao().observeAll().collect(SortedItemsCollector(this@CoinWidgetDialog))
        }
    }

    /**
     * Novice items lead to an ad or the reward dialog. A balance below the item's cash, or a null
     * flag, opens the retry popup. Otherwise a logged-in user withdraws and anyone else sees the
     * login prompt.
     */
    private fun onCollectClick() {
        // With no selection (-1) the first item is used: with three items, position 0.
        val position = if (coinAdapter.selectedPosition == -1) 0 else coinAdapter.selectedPosition
        // An empty list or a selection past its end makes the click do nothing.
        if (position >= coinAdapter.items.size) return
        val item = coinAdapter.items[position]
        if (item.fakeNovice || item.novice) {
            // With adCount at 4 another ad for coins loads; from 5 on, the reward dialog shows
            // instead.
            if (WalletManager.adCount < 5) showAdThenRefresh() else lifecycleScope.launch { showRewardDialog(this@CoinWidgetDialog) }
        } else if (WalletManager.amountState.value < item.cash || item.flag == null) {
            // The popup is created with argument 2, and its listener handles both retry and
            // dismissal.
            val popup = AdPopupFragment().newInstance(2)
            popup.setOnActionListener(RetryDismissListener(this, popup))
            popup.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        } else if (UserManager.isLoggedIn) {
            withdraw()
        } else {
            val prompt = EmpowerDialogFragment()
            prompt.setEmpowerListener(WidgetPromptDialogListener(prompt, this))
            prompt.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /** The withdrawal of the chosen item, after its ad (NativeAdListener, then WidgetWithdrawAdListener). */
    fun withdraw() {
        // The spinner text shows before slot 2000 loads; NativeAdListener carries the withdrawal
        // on.
        showWithText(StringDecoder.decode("", ""))
        AdManager.getInstance().loadAd(2000, callback = NativeAdListener(this), scope = lifecycleScope)
    }

    /** A reward ad under the info spinner, as the screen's opening ad; its reward withdraws (WidgetRewardAdListener). */
    private fun loadRewardAd(skipCheck: Boolean) {
        // The spinner shows first; on load the ad fills adContainer and WidgetRewardAdListener
        // gets skipCheck, and on timeout only the spinner is dismissed.
        infoDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        AdManager.getInstance().loadAd(1020, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) =
                adFlyweight.show2(requireActivity(), binding.adContainer, WidgetRewardAdListener(this@CoinWidgetDialog, skipCheck))

            override fun onAdTimeout() = infoDialog.dismissAllowingStateLoss()
        }, scope = lifecycleScope)
    }

    /** An ad for coins: its reward is the task's, and the balance follows. */
    fun showAdThenRefresh() {
        notifyDialogAffirm()
        // Slot 2000, the same slot the withdrawal uses, but with AdFlowCallback handling the
        // result.
        AdManager.getInstance().loadAd(2000, callback = AdFlowCallback(this), scope = lifecycleScope)
    }

    @RequiresApi(26)
    fun requestPinWidget() {
        val manager = AppWidgetManager.getInstance(requireActivity())
        // The request is made and the guide marked shown only when the launcher supports pinning;
        // otherwise the guide stays unmarked, and AdHostReadyCallback can offer the countdown
        // dialog again.
        if (manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(ComponentName(requireActivity(), StatusWidgetProvider::class.java), null, null)
            WalletManager.markGuideShown()
        }
    }

    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // The same balance and flag test as the collect button: a balance of 80 against cash of
        // 100 shows the prompt.
        if (WalletManager.amountState.value < withdrawItemData.cash || withdrawItemData.flag == null) {
            binding.withdrawPrompt.showView()
        } else {
            binding.withdrawPrompt.hideView()
        }
        // Redraws every cell of the grid.
        coinAdapter.notifyDataSetChanged()
    }

    /**
     * Lets the listener classes reach the binding, the adapter and the reward ad;
     * handleTaskCompleted shows the coin dialog in this dialog's lifecycleScope, so it is
     * cancelled along with the dialog.
     */
    companion object {
        fun bindingOf(dialog: CoinWidgetDialog) = dialog.binding
        internal fun adapterOf(dialog: CoinWidgetDialog) = dialog.coinAdapter
        fun loadRewardAdOf(dialog: CoinWidgetDialog, skipCheck: Boolean) = dialog.loadRewardAd(skipCheck)
        fun updateProgressOf(dialog: CoinWidgetDialog) = dialog.coinAdapter.notifyDataSetChanged()
        fun handleTaskCompleted(dialog: CoinWidgetDialog, reward: Int) {
            dialog.lifecycleScope.launch { showCoinDialog(dialog, reward) }
        }
    }
}
