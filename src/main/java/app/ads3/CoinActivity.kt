/*
 * Drives a full-screen wallet screen that shows the coin balance, a three-column grid of withdraw
 * options and rewarded ads. initViews wires it all up: it collects WalletManager state into the
 * balance text and feeds the item DAO into the adapter. It also subscribes to AuthResult and
 * TaskRecord events on the EventBus and schedules an ad one second after start. The withdraw
 * button routes by the selected item: novice items go through the ad-count and first-item unlock
 * checks, and other items through a balance check. Each path ends in startWithdraw, a login
 * prompt, a wallet sheet or an ad, and nested classes supply the listeners that call back into the
 * activity.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.DialogCallbacks
import ads.UserManager
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ad.listener.EventTracker
import app.animation.createGrowPulseAnimator
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.base.GridSpacingDecoration
import app.databinding.CoinActivityBinding
import app.device.ToastUtils
import app.device.hideView
import app.device.windowFocusFlow as observeWindowFocus
import app.device.showView
import app.events.EventBus
import app.events.ServiceLocator
import app.webview.BrowserActivity
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import app.wallet.withdraw.NoviceWalletDialog
import app.window.WindowHelper as WindowUtils
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardDialog
import com.app.mobile.ui.core.getAppChannel
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.core.AdArgChecker
import ad.core.AdEventListener
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.animation2.AdRequestHelper
import app.device.roundFloat
import app.error.codes.BaseError
import app.guide.PopupSpec
import app.databinding.PopupBottomBinding
import app.databinding.PopupTopBinding
import app.ads.AdSettings
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.createCoinDialog


/**
 * Acts as WithdrawItemCallback for the grid adapter, which reports the chosen option through
 * onWithdrawItem, and as DialogCallbacks, whose confirm and skip both close the progress dialog.
 */
class CoinActivity : BaseDialogActivity(), WithdrawItemCallback, DialogCallbacks {



   /**
    * Set once in initViews from AppWidgetManager.getInstance; it stays null before that point.
    */
   public var appWidgetManager: AppWidgetManager? = null


    override fun onDismiss2() {}

    override fun getViewBinding() = binding

    override fun getScreenConfig() = viewModel

    /**
     * The screen name comes from StringDecoder, like every other tag and event key in this class.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")



    /**
     * Lazy so the binding is inflated on first use from layoutInflater, after the window exists;
     * getViewBinding returns this same instance.
     */
    val binding by lazy { CoinActivityBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<BaseViewModel>()


    /**
     * Three columns, matching the span count passed to GridSpacingDecoration in initViews;
     * showGuide also reads child views from this manager.
     */
    val layoutManager by lazy {
        GridLayoutManager(
            this,
            3
        )
    }
    val adapter by lazy { WalletV2Adapter2(
        this,
        this,
    ) }
    /**
     * Window setup comes first, then listeners, then the flows and event subscriptions that keep
     * the balance and grid current.
     */
    override fun initViews() {

        WindowUtils.setFullScreen(this, true)

        // A dim amount of zero leaves the content behind this dialog-style window undimmed.
        window.setDimAmount(0.0f)

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window.setLayout(-1, -1)

        // WalletManager sound is disabled while this window has focus and re-enabled when focus
        // moves away, for example to a dialog on top.
        lifecycleScope.launch {
            binding.fl?.observeWindowFocus()
                ?.collect { hasFocus ->
                    if (hasFocus) {
                        WalletManager.disableSound()
                    } else {
                        WalletManager.enableSound()
                    }
                }
        }

        appWidgetManager = AppWidgetManager.getInstance(this)

        // Preloads the ad id that the withdraw click and startWithdraw later load, so those loads
        // can be served faster.
        AdManager.instance.preload(2000)
        with(binding) {
            btnInfo.setOnClickListener {
                BrowserActivity.start(this@CoinActivity, StringDecoder.decode("", ""))
            }
            btnClose.setOnClickListener {
                finish()
            }

            createGrowPulseAnimator(ivWithdraw).start()



            // Delivered on Main.immediate while the activity is at least CREATED; the handler only
            // gets a CallbackHandler when getAppChannel matches the decoded channel, and null
            // otherwise.
            ServiceLocator.get(EventBus::class.java)
                .subscribe<AuthResult>(
                    this@CoinActivity,
                    AuthResult::class.java.name,
                    Lifecycle.State.CREATED, Dispatchers.Main.immediate,
                    false,
                ) {
                    if (getAppChannel() == StringDecoder.decode("", "")) {
                        WxLoginHelper
                            .handleAuthResponse(
                                this@CoinActivity,
                                it,
                                CallbackHandler(this@CoinActivity)
                            )
                    } else {
                        WxLoginHelper
                            .handleAuthResponse(this@CoinActivity, it, null)
                    }
                }

            lifecycleScope.launchWhenCreated {
                // The shown balance is the raw amount divided by the task progress, for example an
                // amount of 500 with progress 100 shows "5.0".
                WalletManager.amountState.collect {
                    tvCoin.text = (it.toFloat() / CompositeTaskManager.localTaskManager
                        .progress).toString()
                }
            }

            // Sets the text at once, because the collector above only runs after its coroutine
            // starts, which would leave the view empty until then.
            tvCoin.text = (WalletManager.amountState.value.toFloat() / CompositeTaskManager.localTaskManager
                .progress).toString()

            lifecycleScope.launchWhenCreated {
                // Each list emitted by the DAO goes to ItemListCollector, which holds this
                // activity.
                CoinFlowSourceHolder.getItemDao().observeAll().collect(ItemListCollector(this@CoinActivity))
            }

            rvList.adapter = adapter

            rvList.layoutManager = layoutManager
            // The same dimension is passed as both spacing arguments of the decoration.
            val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
            rvList.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    spacing,
                    spacing,
                    false
                )
            )


            ivWithdraw.setOnClickListener {

                // Guards against reading past the list when the items have not loaded yet or have
                // shrunk.
                if (adapter.selectedIndex < adapter.items.size) {

                    val item = adapter.items[adapter.selectedIndex]

                    if (item.fakeNovice || item.novice) {

                        // A novice item needs five or more counted ads before the direct withdraw
                        // or the novice dialog is offered; with fewer, the wallet sheet opens
                        // instead.
                        if (WalletManager.adCount >= 5) {
                            // Withdraw directly only when the first wallet item is fully unlocked
                            if (WalletManager.firstWalletItem?.let { first -> WalletManager.taskCountState.value >= first.coin } == true
                                && (WalletManager.firstWalletItem?.remain ?: 0) > 0
                                && WalletManager.firstWalletItem?.additional?.canWithDraw == true
                            ) {
                                // The return stops the novice dialog below from also opening after
                                // withdraw starts.
                                startWithdraw()
                                return@setOnClickListener
                            }
                            NoviceWalletDialog.show(
                                this@CoinActivity.supportFragmentManager,
                                adapter.items[adapter.selectedIndex]
                            )
                        } else {
                            showWalletSheet()
                        }

                    } else {
                        // A regular item can be withdrawn only when the balance covers its cash
                        // and its flag is set; otherwise the binding dialog opens and an ad is
                        // loaded with AdFlyweightListener.
                        if (WalletManager.amountState.value >= item.cash && item.flag != null) {
                            startWithdraw()
                        } else {
                            showBindingDialog()
                            AdManager.instance.loadAd(
                                2000,
                                callback = AdFlyweightListener(this@CoinActivity),
                                scope = lifecycleScope
                            )
                        }
                    }
                }
            }

            // Skipped entirely when ads are disabled; otherwise one second after start an ad is
            // loaded whose reward opens the wallet sheet.
            lifecycleScope.launch {
                if (!AdSettings.isAdDisabled()) {
                    delay(1_000)
                    loadAd(true)
                }
            }


            // Task results arrive only while the activity is at least STARTED; the grid is redrawn
            // after TaskCompletedLambda has run inside the same coroutine.
            ServiceLocator.get(EventBus::class.java).subscribe<TaskRecord>(
                this@CoinActivity,
                TaskRecord::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false,
            ) { record ->
                lifecycleScope.launch {
                    TaskCompletedLambda(record, this@CoinActivity)(this)
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }



    override fun onRetry() {}

    override fun onConfirm() {
        dismissProgressDialog()
        ToastHelper.show("", "",ToastUtils)
    }

    override fun onSkip() {
        dismissProgressDialog()
    }

    /**
     * launchWhenResumed holds the dialog back until the activity is resumed, so the fragment
     * transaction does not run in a stopped state.
     */
    fun launchCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            ShowCoinDialogCoroutine(coinNum)()
        }
    }

    fun showGuide() {
        SoundPlayer.play(R.raw.guide_tip)
        // Highlights the first four grid cells; findViewByPosition returns null for any cell that
        // is not laid out yet.
        GuideBuilder()
            .AAaaa3461aa(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3)
            )
            .A173aaa6Aaa(216)
            .A4Aaa277aaa(20)
            .AA927aaaaa2(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    // Closing the guide leads straight into the wallet sheet.
                    showWalletSheet()
                }
            })
            .addComponent(PopupSpecTop())
            .addComponent(PopupSpecBottom())
            .createGuide()
            ?.show(this)

        WalletManager.disableSound()

    }



    /**
     * Opens the reward dialog with the first wallet item serialized to JSON; when there is no
     * first item, the argument is the string "null", because toString runs on the null result.
     */
    fun showWalletSheet() {

        val dialog2= createRewardDialog().apply{
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), WalletManager.firstWalletItem?.let { JsonConverter.cellToJson(it) }.toString())
            }
            setWalletItemCallback(object : WalletItemCallback{
                override fun onWalletItem(walletItemData: CoinBalance?) {
                    // Same unlock rule as the withdraw button: the task count must reach the
                    // item's coin, some remain must be left and canWithDraw must be true, and a
                    // missing first item fails all three checks.
                    if (WalletManager.firstWalletItem?.let { WalletManager.taskCountState.value >= it.coin } == true
                        && (WalletManager.firstWalletItem?.remain ?: 0) > 0 && WalletManager.firstWalletItem?.additional?.canWithDraw == true
                    ) {
                        startWithdraw()
                    } else {
                        // Shown on the reward dialog's child fragment manager, so it stacks inside
                        // that dialog rather than on the activity.
                        NoviceWalletDialog.show(
                            this@apply.childFragmentManager,
                            adapter.items[adapter.selectedIndex]
                        )
                    }
                }

            })
            setOnDialogDismissListener(object : ActivityCallback {
                override  fun onActivity(activity: FragmentActivity) {
                    // Closing the sheet loads another ad only while fewer than five ads are
                    // counted, the same threshold the withdraw button uses.
                    if (WalletManager.adCount < 5) {
                        loadAd(false)
                    }
                }
            })
        }

        dialog2.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )

    }


    /**
     * Called when the user selects a withdraw option: the remaining-withdraw hint hides when the
     * balance covers that option and its flag is set, and shows otherwise.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        if (WalletManager.amountState.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.tvRemainWithdraw.hideView()
        } else {
            binding.tvRemainWithdraw.showView()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A logged-in user gets a hint and a loading dialog, and the rewarded ad only loads once that
     * dialog is dismissed; a user who is not logged in gets the authorization dialog instead.
     */
    private fun startWithdraw() {
        EventTracker.reportClick(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn) {
            showHint(StringDecoder.decode("", ""))
            val listener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventTracker.reportShow(
                        StringDecoder.decode("", "")
                    )
                    AdManager.instance.loadAd(
                        2000,
                        callback = AdShowCallback(this@CoinActivity),
                        scope = lifecycleScope
                    )
                }
            }
            val dialog = LoadingDialog().apply {
                dismissListener = listener
            }
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            AdManager.instance.preload(2000)
        } else {
            EmpowerDialogFragment().apply {
                setEmpowerListener(DialogConfirmListener(this))
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }


    /**
     * Posts a WalletTag with no delay so other subscribers learn that this screen has closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.get(EventBus::class.java).postOnMain(WalletTag::class.java.name,
            WalletTag(""), 0L
        )
        loadAd(false)
    }

    /**
     * adBool is passed to RewardAdListener and decides whether a reward reopens the wallet sheet;
     * a timeout is ignored.
     */
    private fun loadAd(adBool: Boolean) {
        AdManager.instance.loadAd(
            1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    // Preloads the next ad for the same id before showing this one inside
                    // binding.fl.
                    AdManager.instance.preload(1020)
                    adFlyweight.show2(
                        this@CoinActivity, binding.fl, RewardAdListener(adBool, this@CoinActivity)
                    )
                }

                override fun onAdTimeout() {

                }
            }, scope = lifecycleScope
        )
    }


    /**
     * Static entry points that let code holding only a CoinActivity reach its adapter, guide, coin
     * animation and wallet sheet.
     */
    companion object {
        fun adapterOf(activity: CoinActivity) = activity.adapter
        fun showGuideOf(activity: CoinActivity) = activity.showGuide()
        fun animateCoins(activity: CoinActivity, coinNum: Int) = activity.launchCoinAnimation(coinNum)
        fun openWalletSheet(activity: CoinActivity) = activity.showWalletSheet()
    }

    /**
     * Inner class, so it uses the enclosing activity's supportFragmentManager to show the coin
     * dialog.
     */
    inner class ShowCoinDialogCoroutine(private val coinNum: Int) {
        operator fun invoke() {
            val dialog = createCoinDialog(coinNum)
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Guide popup paired with PopupSpecBottom; the two differ only in position, layout and the
     * sign of the vertical offset.
     */
    class PopupSpecTop : PopupSpec {
        override fun getPosition() = 2
        override fun createView(inflater: LayoutInflater): View =
            PopupTopBinding.inflate(inflater).root
        override fun getXOffset() = 0
        override fun getYOffset() = -30
        override fun getGravity() = 32
    }

    class PopupSpecBottom : PopupSpec {
        override fun getPosition() = 4
        override fun createView(inflater: LayoutInflater): View =
            PopupBottomBinding.inflate(inflater).root
        override fun getXOffset() = 0
        override fun getYOffset() = 30
        override fun getGravity() = 32
    }

    class RewardAdListener(
        private val openWallet: Boolean,
        private val activity: CoinActivity
    ) : AdEventListener {

        override fun onAdClosed() {
        }

        /**
         * The argument check runs before the wallet sheet opens, and the sheet opens only when
         * this listener was built with openWallet true.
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
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

            if (openWallet) {
                CoinActivity.openWalletSheet(activity)
            }
        }

        override fun onAdLoaded() { }

        override fun onAdFailed(adError : BaseError) {
        }
    }

    /**
     * Supplies the activity's default view-model factory on demand.
     */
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

    /**
     * Uses the given extras producer when it is present and returns a value; otherwise it falls
     * back to the activity's default creation extras.
     */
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
            // Casts the dialog's host to BaseDialogActivity, so the dialog must be shown from such
            // an activity.
            WxLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
            // Dismissing with state loss allowed keeps the dismiss from failing after the host has
            // saved its state.
            dialog.dismissAllowingStateLoss()
        }
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class WithdrawResultListener(private val coinActivity: CoinActivity): WithdrawCallback {
        /**
         * On success it shows the withdrawn cash divided by task progress and passed through
         * roundFloat(1), for example cash 50 with progress 100 gives 0.5; on failure it shows a
         * toast.
         */
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.reportAction(StringDecoder.decode("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                coinActivity.dismissProgressDialog()
                coinActivity?.let {
                    val  dialog = createCashDialog((withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress).roundFloat(1).toString())
                    dialog.show(it.supportFragmentManager, StringDecoder.decode("", ""))
                }
                // Reads the adapter's current selection, so the fake-novice handling applies to
                // whatever option is selected when the result arrives.
                val config = coinActivity.adapter.items[coinActivity.adapter.selectedIndex]

                if (config.fakeNovice) {
                    // A fake-novice withdraw lowers the ad count, posts an empty TaskRecord that
                    // the TaskRecord subscription in initViews picks up, and requests a
                    // WalletPlaceholder ad event.
                    WalletManager.decreaseAdCount()
                    val taskRecord = TaskRecord("", 0)
                    ServiceLocator.get(EventBus::class.java).postEvent(TaskRecord::class.java.name, taskRecord ,0L)
                    AdRequestHelper.requestAd("",  "", WalletPlaceholder::class.java.name, ServiceLocator.get(EventBus::class.java), WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
                }

                } else {
                // The failure path still closes the progress dialog, so the screen does not stay
                // blocked.
                EventTracker.reportAction(StringDecoder.decode("", ""))
                coinActivity.dismissProgressDialog()
                ToastHelper.show("", "", ToastUtils)
            }
        }
    }
}
