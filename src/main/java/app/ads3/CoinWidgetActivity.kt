/*
 * Runs a wallet screen that shows the balance, a grid of withdraw items, a daily progress bar for
 * one channel, and ads at several points. initViews wires every button, starts collecting the
 * wallet amount and the item DAO, and subscribes to auth results and task records on the event
 * bus. The collect button picks a path from the selected adapter item: a withdraw dialog, a novice
 * dialog, claimCoins, or a progress dialog followed by an ad and then the withdraw dialog. Flags
 * and counters live in WalletManager and are read and cleared across these paths. Helper classes
 * reach the private methods through the companion.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.core.AdEventListener
import app.error.codes.BaseError
import android.widget.FrameLayout
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.base.GridSpacingDecoration
import app.databinding.ActivityCoinBinding
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import app.events.EventBus
import app.events.ServiceLocator
import app.launch.AppLaunchController
import app.loading.SpinnerDialog
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import app.wallet.withdraw.NoviceWalletDialog
import app.webview.BrowserActivity
import app.window.WindowHelper
import ads.DialogCallbacks
import ads.UserManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardDialog
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoinWidgetActivity : BaseDialogActivity(), WithdrawItemCallback, DialogCallbacks {

    /**
     * Set in initViews; until then requestPinWidget does nothing, because it needs this to be
     * non-null and to report pin support.
     */
    var widgetManager: AppWidgetManager? = null

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getScreenConfig
     * override below, which returns it.
     */
    @get:JvmName("screenConfigLazy")
    private val screenConfig by viewModels<AppLaunchController>()

    /**
     * Inflated once on first access. The JvmName avoids the same getter clash with getViewBinding.
     */
    @get:JvmName("viewBindingLazy")
    val viewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityCoinBinding.inflate(layoutInflater) }
    override fun getScreenConfig(): AppLaunchController {
        return screenConfig
    }

    override fun getViewBinding(): ActivityCoinBinding {
        return viewBinding
    }

    /**
     * Shown at startup only on the branch that compares unequal to the channel; showRewardAd's
     * timeout dismisses it.
     */
    val guideDialog: SpinnerDialog by lazy { SpinnerDialog() }
    /**
     * Its items and selectedPosition decide which path the collect button takes.
     */
    internal val adapter: WalletV2ListAdapter by lazy { WalletV2ListAdapter(this, this) }

    override fun getScreenName() :String{
        return StringDecoder.decode("", "")
    }
    override fun initViews() {
        WindowHelper.setFullScreen(this, true)
        (viewBinding.backButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The screen is full-screen, so the top margin adds the status bar height to the page
            // margin, for example 16 + 24 gives 40 px.
            setMargins(
                resources.getDimension(R.dimen.page_margin).toInt(),
                (resources.getDimension(R.dimen.page_margin) + WindowHelper.getStatusBarHeight(this@CoinWidgetActivity)).toInt(),
                0,
                0
            )
        }
        widgetManager = AppWidgetManager.getInstance(this)
        // Warms slot 2000, which the collect button and the claim flow load later.
        AdManager.getInstance().preload(2000)
        viewBinding.backButton.setOnClickListener { finish() }
        viewBinding.helpButton.setOnClickListener { BrowserActivity.start(this, StringDecoder.decode("", "")) }
        viewBinding.openListButton.setOnClickListener {
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }
        if (getAppChannel() == StringDecoder.decode("", "")) {
            viewBinding.rewardSection.showView()
            // Progress is shown out of 7 days, so a dayCount of 3 fills three sevenths of the bar
            // and prints "3".
            viewBinding.progressBar.max = 7
            viewBinding.progressBar.progress = UserManager.dayCount
            viewBinding.progressText.text = UserManager.dayCount.toString()
            viewBinding.refreshButton.setOnClickListener {
                // Reads the count on IO and writes the views on Main. The process-wide scope means
                // this coroutine is not cancelled with the activity.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    val dayCount = UserManager.dayCount
                    withContext(Dispatchers.Main) {
                        viewBinding.progressBar.progress = dayCount
                        viewBinding.progressText.text = dayCount.toString()
                    }
                }
            }
        } else {
            viewBinding.rewardSection.hideView()
        }

        // The observer is active from CREATED. The channel check decides whether a
        // ConfirmActionListener is passed to the auth handler.
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { response: AuthResult ->
            if (getAppChannel() == StringDecoder.decode("", "")) {
                WxLoginHelper.handleAuthResponse(this, response, ConfirmActionListener(this))
            } else {
                WxLoginHelper.handleAuthResponse(this, response, null)
            }
        }

        // Each amount emission re-renders the balance through animateCoins.
        this.lifecycleScope.launchWhenCreated { WalletManager.amountState.collect { animateCoins(it) } }
        // Sets the first value before any emission arrives: the amount divided by the task
        // manager's progress, so 500 / 100 shows "5.0".
        viewBinding.balanceText.text = (WalletManager.amountState.value.toFloat() / CompositeTaskManager.localTaskManager.progress).toString()

        this.lifecycleScope.launchWhenCreated {
            // Every list the DAO emits goes to SortedListCollector.
            CoinFlowSourceHolder.getItemDao().observeAll().collect(SortedListCollector(this@CoinWidgetActivity))
        }
        viewBinding.recyclerView.adapter = adapter
        val spacingSize = resources.getDimension(R.dimen.grid_spacing).toInt()
        // The decoration assumes a 2-column grid with the same horizontal and vertical spacing.
        viewBinding.recyclerView.addItemDecoration(GridSpacingDecoration(2, spacingSize, spacingSize, false))
        viewBinding.collectButton.setOnClickListener {
            // On the first press while this flag is set, the button plays a sound and shows the
            // authorization dialog. It then clears the flag, so later presses use the item logic.
            if (WalletManager.isVibrationEnabled()) {
                SoundPlayer.play(R.raw.dialog_sound)
                EmpowerDialogFragment().apply {
                    setEmpowerListener(DialogConfirmHandler(this))
                }.show(supportFragmentManager, StringDecoder.decode("", ""))
                WalletManager.disableVibration()
            } else {
                // An out-of-range selection, such as an empty list, makes the press do nothing.
                if (adapter.selectedPosition < adapter.items.size) {
                    val selectedItem = adapter.items[adapter.selectedPosition]
                    if (selectedItem.fakeNovice || selectedItem.novice) {
                        // Under 5 watched ads, novice items always open the withdraw dialog first.
                        if (WalletManager.adCount < 5) {
                            showWithdrawDialog()
                        } else {
                            val firstWalletItem = WalletManager.firstWalletItem
                            // Claim directly only when enough tasks are done and the first item can still be withdrawn
                            if (firstWalletItem != null && WalletManager.taskCountState.value >= firstWalletItem.coin
                                && (WalletManager.firstWalletItem?.remain ?: 0) > 0
                                && WalletManager.firstWalletItem?.additional?.canWithDraw == true
                            ) {
                                // The claim needs the task count to reach the first item's coin
                                // value, some items remaining, and withdrawal allowed.
                                claimCoins()
                            } else {
                                // Otherwise the novice dialog opens for the selected item.
                                NoviceWalletDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                            }
                        }
                    } else if (WalletManager.amountState.value >= selectedItem.cash && selectedItem.flag != null) {
                        // Only a non-novice item whose cash the balance covers and whose flag is
                        // set gets here; with amount 300 and cash 300 it claims.
                        claimCoins()
                    } else {
                        // The progress dialog stays up until the ad loads or times out. The
                        // withdraw dialog opens only after the ad closes.
                        showBindingDialog()
                        AdManager.getInstance().loadAd(2000, callback = object : AdLoadCallback {
                            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                dismissProgressDialog()
                                adFlyweight.show(this@CoinWidgetActivity, viewBinding.adContainer) {
                                    showWithdrawDialog()
                                }
                            }

                            override fun onAdTimeout() {
                                dismissProgressDialog()
                            }
                        }, scope = this.lifecycleScope)
                    }
                }
            }
        }
        // The startup sequence only takes its full path while the notification flag is set. It
        // clears that flag at the end, so later launches always wait 1 s and show a reward ad with
        // rewardOnClose true.
        this.lifecycleScope.launch {
            if (!WalletManager.isNotificationEnabled()) {
                delay(1000)
                showRewardAd(true)
                return@launch
            }
            // On a channel that compares unequal, the guide dialog shows before the ad. The other
            // channel waits 2 s and passes false.
            if (getAppChannel() != StringDecoder.decode("", "")) {
                guideDialog.show(this@CoinWidgetActivity.supportFragmentManager, StringDecoder.decode("", ""))
                delay(1000)
                showRewardAd(true)
            } else {
                delay(2000)
                showRewardAd(false)
            }
            WalletManager.disableNotification()
        }
        // Runs only from STARTED. Each record is processed by TaskCompletedCoroutine before every
        // row is redrawn.
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { record: TaskRecord ->
            this.lifecycleScope.launch {
                TaskCompletedCoroutine(record, this@CoinWidgetActivity).onTaskCompleted()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onSkip() {
        // onSkip and onConfirm both close the progress dialog that showBindingDialog opened.
        dismissProgressDialog()
    }

    override fun onConfirm() {
        dismissProgressDialog()
        ToastHelper.showToast("", "", ToastUtils)
    }

    override fun onDismiss2() {
    }
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // The prompt shows under the same condition that stops the collect button from claiming a
        // non-novice item: a balance below cash, or a missing flag.
        if (WalletManager.amountState.value < withdrawItemData.cash || withdrawItemData.flag == null) {
            viewBinding.withdrawPrompt.showView()
        } else {
            viewBinding.withdrawPrompt.hideView()
        }
        adapter.notifyDataSetChanged()
    }
    override fun onRetry() {
    }
    /**
     * requestPinAppWidget exists only from API 26.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val widgetProvider = ComponentName(this, StatusWidgetProvider::class.java)
        if (widgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(this).requestPinAppWidget(widgetProvider, null, null)
            // The guide counts as shown only when a pin request was actually made.
            WalletManager.markGuideShown()
        }
    }
    private fun animateCoins(coinNum: Int) {
        // Waits until the activity is resumed, so values that arrive while paused are applied on
        // return.
        this.lifecycleScope.launchWhenResumed {
            viewBinding.balanceText.text = (coinNum.toFloat() / CompositeTaskManager.localTaskManager.progress).toString()
        }
    }

    private fun showWithdrawDialog() {
        // The reward sound plays once, because the flag is cleared right after.
        if (WalletManager.isAutoRefreshEnabled()) {
            SoundPlayer.play(R.raw.reward_sound)
            WalletManager.disableAutoRefresh()
        }
        createRewardDialog().apply {
            arguments = Bundle().apply {
                // If there is no first wallet item, the safe call yields null and toString stores
                // "null".
                putString(StringDecoder.decode("", ""), WalletManager.firstWalletItem?.cellToJson().toString())
            }
            setWalletItemCallback(object : WalletItemCallback {
                override fun onWalletItem(walletItemData: CoinBalance?) {
                    val firstWalletItem = WalletManager.firstWalletItem
                    // Same claim condition as the collect button. When it fails, the novice dialog
                    // opens inside this dialog's child fragment manager.
                    if (firstWalletItem != null && WalletManager.taskCountState.value >= firstWalletItem.coin
                        && (WalletManager.firstWalletItem?.remain ?: 0) > 0
                        && WalletManager.firstWalletItem?.additional?.canWithDraw == true
                    ) {
                        claimCoins()
                        return
                    }
                    NoviceWalletDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                }
            })
            // Closing the dialog shows another reward ad while fewer than 5 ads have been watched.
            setOnDialogDismissListener(object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    if (WalletManager.adCount < 5) {
                        showRewardAd(false)
                    }
                }
            })
        }.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * rewardOnClose goes to AdCloseListener. Slot 1020 is preloaded after each successful load,
     * ready for the next call.
     */
    private fun showRewardAd(rewardOnClose: Boolean) {
        AdManager.getInstance().loadAd(
            1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    AdManager.getInstance().preload(1020)
                    adFlyweight.show2(this@CoinWidgetActivity, viewBinding.adContainer, AdCloseListener(this@CoinWidgetActivity, rewardOnClose))
                }

                override fun onAdTimeout() {
                    // A timeout only removes the guide dialog; no ad is shown.
                    guideDialog.dismissAllowingStateLoss()
                }
            },
            scope = this@CoinWidgetActivity.lifecycleScope
        )
    }

    /**
     * A logged-in user gets a hint and a loading dialog, and dismissing that dialog reports
     * success and loads a slot-2000 ad handled by CoinWidgetWithdrawAdCallback. Without login, the
     * authorization dialog opens instead.
     */
    private fun claimCoins() {
        EventTracker.reportClaim(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn) {
            showHint(StringDecoder.decode("", ""))
            val dismissRunnable = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventTracker.reportClaimSuccess(StringDecoder.decode("", ""))
                    AdManager.getInstance().loadAd(2000, callback = CoinWidgetWithdrawAdCallback(this@CoinWidgetActivity), scope = this@CoinWidgetActivity.lifecycleScope)
                }
            }
            LoadingDialog().apply {
                dismissListener = dismissRunnable
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
            // Warms the slot that the dismiss callback is about to load.
            AdManager.getInstance().preload(2000)
        } else {
            EmpowerDialogFragment().apply {
                setEmpowerListener(DialogConfirmHandler(this))
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    companion object {
        /**
         * Gives helper classes outside this class access to private members.
         */
        fun showWithdrawDialogFor(activity: CoinWidgetActivity) = activity.showWithdrawDialog()
        internal fun getAdapterFor(activity: CoinWidgetActivity) = activity.adapter
        fun animateCoinsFor(activity: CoinWidgetActivity, coinNum: Int) = activity.animateCoins(coinNum)
    }

    override fun onBackPressed() {
        // Runs the normal back handling, then posts a WalletTag on the bus with no delay.
        super.onBackPressed()
        val event = WalletTag("")
        ServiceLocator.get(EventBus::class.java).postEvent(WalletTag::class.java.name, event, 0L)
    }

}

/** The screen shows its ads with a block run when the ad closes (after its reward). */
private fun FlyweightAd2.show(activity: CoinWidgetActivity, container: FrameLayout, onClose: () -> Unit) =
    show2(activity, container, object : AdEventListener {
        // Only the close event runs the block. Load, failure and reward events are ignored, so a
        // failed ad never calls onClose.
        override fun onAdClosed() = onClose()
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: BaseError) {}
        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
    })
