/*
 * Shows a full-screen wallet dialog with the coin balance, a three-column grid of withdraw options
 * and an ad container, and runs the withdraw flow. The balance comes from
 * WalletManager.amountState and is shown in coinText after dividing by the local task manager's
 * progress. The grid items come from the item DAO through CoinHomeItemCollector. A withdraw press
 * branches on the selected item's novice flags, and every allowed branch ends in requestWithdraw,
 * which either loads the reward ad or asks for login first. A reward then leads to
 * WalletManager.requestWithdraw, and WithdrawResultListener shows the outcome and updates the
 * novice counters.
 */
package app.ads3

import android.appwidget.AppWidgetManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ad.listener.EventTracker
import app.animation.createGrowPulseAnimator as pulse
import app.auth.AuthResult as WxLoginEvent
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.GridSpacingDecoration
import app.databinding.CoinHomeBinding
import app.databinding.GuideTipBinding
import app.device.AppContext
import app.device.hideView
import app.device.showView
import app.events.EventBus
import app.events.ServiceLocator
import app.guide.PopupSpec as GuideComponent
import app.ads.AdSettings
import app.task.CompositeTaskManager
import app.sound.SoundPlayer
import app.task2.TaskRecord
import app.device.ToastUtils
import app.util2.StringDecoder
import app.webview.BrowserActivity
import app.wallet.withdraw.NoviceWalletDialog as WithdrawDialog
import ad.core.FlyweightAd2
import ad.core.AdEventListener
import ad.loader.AdManager as AdCache
import ad.loader.AdLoadCallback
import ads.DialogCallbacks
import ads.UserManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardDialog as createWalletFragment
import com.app.mobile.ui.core.getAppChannel as getChannel
import com.binioter.guideview.A0aa609aaaA_2
import com.binioter.guideview.A170aaAaaa_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.core.AdArgChecker
import app.ad.AdDialogShower
import app.animation2.AdRequestHelper
import app.auth.WxLoginHelper
import app.databinding.PopupTopBinding as BannerLayoutBinding
import app.device.roundFloat as formatDecimal
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.guide.PopupSpec
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.createCoinDialog


/**
 * The fragment is its own WithdrawItemCallback for the adapter and its own DialogCallbacks, so
 * grid taps arrive in onWithdrawItem and dialog buttons arrive in onSkip and onConfirm.
 */
class CoinHomeFragment : BaseBindingDialogFragment<CoinHomeBinding>(), WithdrawItemCallback,
    DialogCallbacks {


    var appWidgetManager: AppWidgetManager? = null
    /**
     * Set only by showGuide; the tip's next button reaches the built guide through this field, so
     * it must be assigned before that button can be tapped.
     */
    var guideView: A0aa609aaaA_2? = null

    /**
     * Lazy, so requireActivity is first called when initViews binds the RecyclerView, after the
     * fragment is attached; selectedIndex and items on this adapter decide every withdraw branch
     * below.
     */
    internal val adapter by lazy {
        WalletV2Adapter2(requireActivity(), onClickListener = this)
    }
    private val layoutManager by lazy {
        // The three columns here must match the span count given to GridSpacingDecoration in
        // initViews, or the spacing is applied to the wrong cells.
        GridLayoutManager(requireActivity(), 3)
    }
    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDimAmount() = 0.85f

    override fun getScreenName() = StringDecoder.decode("", "")

    /**
     * Registers every observer and listener, so it must run once per view; both event observers
     * pass multiJob = false.
     */
    override fun initViews() {

        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // Warms slot 2000 early, because requestWithdraw and the low-balance path both load that
        // slot later.
        AdCache.getInstance().preload(2000)
        binding.helpButton.setOnClickListener { onTipClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }
        pulse(binding.withdrawButton)
            .start()

        // Login results arrive here while the fragment is at least CREATED; on the channel that
        // matches the decoded value, a skip in the login response dialog goes straight on to
        // requestWithdraw.
        ServiceLocator.get(EventBus::class.java).observeEvent<WxLoginEvent>(
            this, WxLoginEvent::class.java.name, Lifecycle.State.CREATED, dispatcher = Dispatchers.Main.immediate, multiJob = false) { event ->
            if (getChannel() == StringDecoder.decode("", "")) {
                WxLoginHelper.handleAuthResponse(
                    requireActivity() as BaseDialogActivity,
                    event, object : DialogCallbacks {
                        override fun onSkip() = requestWithdraw()
                        override fun onConfirm() {}
                        override fun onRetry() {}
                        override fun onDismiss2() {}
                    })
            } else {
                WxLoginHelper.handleAuthResponse(requireActivity() as BaseDialogActivity, event, null)
            }
        }

        // Each new balance value is handed to animateCoins, which defers the text update until the
        // fragment is resumed.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountState.collect { coins ->
                animateCoins(coins.toInt())
            }
        }
        // Sets the first value right away so the text is not empty before the flow emits; for
        // example, a balance of 5000 with progress 10000 shows "0.5".
        binding.coinText.text =
            (WalletManager.amountState.value.toFloat() / CompositeTaskManager.localTaskManager.progress).toString()

        lifecycleScope.launchWhenCreated {
            CoinFlowSourceHolder.getItemDao().observeAll().collect(CoinHomeItemCollector(this@CoinHomeFragment))
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimension(R.dimen.A867aaa6aAa).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3, spacing, spacing, false
            )
        )
        binding.withdrawButton.setOnClickListener { onWithdrawButtonClick() }

        // Waits one second and then shows the slot 1020 ad with reload = true, so a reward from
        // this first ad opens the wallet dialog.
        lifecycleScope.launch {
            if (!AdSettings.isAdDisabled()) {
                delay(1000L)
                showAd(true)
            }
        }

        // Only delivered while STARTED; the adapter is refreshed after taskCompletedAction has
        // run, in the same coroutine.
        ServiceLocator.get(EventBus::class.java)
            .observeEvent<TaskRecord>(
                lifecycleOwner = this,
                classTypeName = TaskRecord::class.java.name,
                state = Lifecycle.State.STARTED,
                dispatcher = Dispatchers.Main.immediate,
                multiJob = false,
                onReceive = {
                    this.lifecycleScope.launch { taskCompletedAction(it, this@CoinHomeFragment); adapter.notifyDataSetChanged() }
                }
            )
    }

    private fun onTipClick() {
        BrowserActivity.start(requireActivity(), StringDecoder.decode("", ""))
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    /**
     * If selectedIndex is out of range, nothing happens. Ordinary items need a balance of at least
     * item.cash and a non-null flag. Otherwise the affirm notice is shown and the slot 2000 ad is
     * loaded with BannerAdListener. Novice and fake-novice items first need an ad count of at
     * least five. For example, with an ad count of 3 the wallet dialog opens instead.
     */
    private fun onWithdrawButtonClick() {
        if (adapter.selectedIndex < adapter.items.size) {
            val item = adapter.items[adapter.selectedIndex]
            if (!item.fakeNovice && !item.novice) {
                if (WalletManager.amountState.value.toInt() >= item.cash && item.flag != null) {
                    requestWithdraw()
                } else {
                    notifyDialogAffirm()
                    AdCache.getInstance().loadAd(2000, callback = BannerAdListener(this), scope = lifecycleScope)
                }
            } else {
                if (WalletManager.getAdCount() >= 5) {
                    // Even with five ads watched, the wallet item must still pass
                    // canWithdrawFromWallet; if it does not, the novice withdraw dialog is shown
                    // for the selected item.
                    if (canWithdrawFromWallet()) {
                        requestWithdraw()
                        return
                    }
                    WithdrawDialog.show(
                        requireActivity().supportFragmentManager,
                        adapter.items[adapter.selectedIndex]
                    )
                } else {
                    showWalletDialog()
                }
            }
        }
    }

    // Wallet balance covers the current wallet item and it has a withdrawable remainder.
    private fun canWithdrawFromWallet(): Boolean {
        // A null first wallet item makes the result false. Example: coin 100, task count 120,
        // remain 1 and canWithDraw true give true; remain 0 gives false.
        val wallet = WalletManager.getFirstWalletItem()
        return wallet != null && WalletManager.taskCountState.value >= wallet.coin &&
            (WalletManager.getFirstWalletItem()?.remain ?: 0) > 0 &&
            WalletManager.getFirstWalletItem()?.additional?.canWithDraw == true
    }

    /**
     * launchWhenResumed keeps the binding write from happening while the view is paused; it uses
     * the same division as the initial text in initViews.
     */
    fun animateCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.coinText.text =
                (coinNum.toFloat() / CompositeTaskManager.localTaskManager.progress).toString()
        }
    }

    /**
     * Passes the first wallet item to the dialog as JSON text under a decoded key. With no wallet
     * item, the value is the string "null".
     */
    fun showWalletDialog() {
        val walletFragment = createWalletFragment().apply {
            arguments = bundleOf(
                StringDecoder.decode("", "") to
                    WalletManager.getFirstWalletItem()?.let { JsonConverter.cellToJson(it) }.toString()
            )
            // The chosen wallet item argument is ignored; the decision repeats
            // canWithdrawFromWallet and falls back to the grid's currently selected item.
            setWalletItemCallback(object :
                WalletItemCallback {
                override fun onWalletItem(walletItemData: CoinBalance?) {
                    if (canWithdrawFromWallet()) {
                        requestWithdraw()
                        return
                    }

                    WithdrawDialog.show(
                        childFragmentManager,
                        this@CoinHomeFragment.adapter.items[this@CoinHomeFragment.adapter.selectedIndex]
                    )
                }
            })
            setActivityCallback(object :
                ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    // Shows a slot 1020 ad with reload = false only while fewer than five ads have
                    // been counted, so this ad never reopens the wallet dialog.
                    if (WalletManager.getAdCount() < 5) showAd(false)
                }
            })
        }

        walletFragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Points the guide at the first four grid cells. findViewByPosition returns null for cells
     * that are not laid out yet, so it depends on the grid having been drawn.
     */
    fun showGuide() {
        EventTracker.trackView(getScreenName() + StringDecoder.decode("", ""))
        SoundPlayer.play(R.raw.guide_tip)
        guideView = A170aaAaaa_2()
            .AAaaa3461aa(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3),
            )
            .A173aaa6Aaa(216)
            .A4Aaa277aaa(20)
            .AA927aaaaa2(false)
            .A867aaa6aAa(object : A170aaAaaa_2.A170aaAaaa_3 {
                override fun A0aa609aaaA() {
                }

                // Dismissing the guide tracks a view and then leads straight into the wallet
                // dialog.
                override fun onDismiss() {
                    EventTracker.trackView(getScreenName() + StringDecoder.decode("", ""))
                    showWalletDialog()
                }
            })
            .A0aa609aaaA { }
            .A0aa609aaaA(object : GuideComponent {
                override fun getGravity(): Int {
                    return 32
                }

                override fun getPosition(): Int {
                    return 4
                }

                override fun getYOffset(): Int {
                    return 30
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun createView(inflater: LayoutInflater): View {
                    val tipBinding = GuideTipBinding.inflate(inflater)
                    // The tip's next button acts on the guide stored in guideView, which is set
                    // only after this builder chain finishes.
                    tipBinding.nextButton.setOnClickListener {
                        EventTracker.trackView(getScreenName() + StringDecoder.decode("", ""))
                        guideView?.A2076aAaaaa()
                    }
                    return tipBinding.tipLayout
                }
            })
            .A170aaAaaa()
        guideView?.A64aaaa6Aa(requireActivity(), binding.adContainer)
        // Records that the guide was shown, after it is attached to adContainer.
        WalletManager.markGuideShown()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoinHomeBinding.inflate(inflater, container, false)

    /**
     * Uses the same balance and flag test as the ordinary branch of onWithdrawButtonClick, so the
     * hint shows exactly when that branch would call requestWithdraw; the adapter is then redrawn
     * to reflect the new selection.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        if (WalletManager.amountState.value.toInt() >= withdrawItemData.cash &&
            withdrawItemData.flag != null
        ) {
            binding.withdrawHint.showView()
        } else {
            binding.withdrawHint.hideView()
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * Posts an empty WalletTag with no delay after super.onDestroy, then requests one more slot
     * 1020 ad with reload = false.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.get(EventBus::class.java)
            .postEvent(WalletTag::class.java.name, WalletTag(""), 0L)
        showAd(false)
    }

    /**
     * On load, slot 1020 is preloaded again for the next call, and the ad is shown in adContainer;
     * the show flag only decides whether a reward reopens the wallet dialog. A timeout is ignored.
     */
    fun showAd(show: Boolean) {
        AdCache.getInstance().loadAd(1020, callback = object : ad.loader.AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                AdCache.getInstance().preload(1020)
                adFlyweight.show2(requireActivity(), binding.adContainer, AdLoadCallback(show))
            }

            override fun onAdTimeout() = Unit
        }, scope = lifecycleScope)
    }

    override fun onSkip() {
        notifyDialogCancel()
    }

    /**
     * Both onSkip and onConfirm cancel the dialog notice; only a confirm also shows a toast.
     */
    override fun onConfirm() {
        notifyDialogCancel()
        ToastUtils.WindowAnimationPreset("", "", AppContext)
    }

    override fun onRetry() {
    }

    override fun onDismiss2() = Unit

    /**
     * For a logged-in user, the loading dialog is shown first and the slot 2000 reward ad is
     * requested from its dismiss listener, so the ad follows the loading dialog. A logged-out user
     * gets the empower dialog, whose confirm starts the login handled in initViews.
     */
    fun requestWithdraw() {
        EventTracker.trackClick(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn) {
            showWithText(StringDecoder.decode("", ""))
            val activityCallback = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventTracker.trackAction(StringDecoder.decode("", ""))
                    AdCache.getInstance().loadAd(
                        2000,
                        callback = CashAdListener(this@CoinHomeFragment),
                        scope = lifecycleScope
                    )
                }
            }
            val loadingDialog = LoadingDialog()
            loadingDialog.dismissListener = activityCallback
            loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            // Preloads slot 2000 while the loading dialog is on screen, ahead of the load its
            // dismiss listener makes.
            AdCache.getInstance().preload(2000)
        } else {
            val empowerDialog = EmpowerDialogFragment()
            empowerDialog.setEmpowerListener(ConfirmDialogListener(empowerDialog))
            empowerDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Describes a popup that is inflated from the top banner layout, with position 2, no x offset
     * and y offset -30.
     */
    class BannerLayoutSpec : PopupSpec {
        override fun getPosition() = 2

        override fun createView(inflater: LayoutInflater): View {
            val binding = BannerLayoutBinding.inflate(inflater)
            return binding.root
        }

        override fun getXOffset(): Int {
            return 0
        }

        override fun getYOffset(): Int {
            return -30
        }

        override fun getGravity(): Int {
            return 32
        }
    }

    /**
     * After a reward, the ad arguments are checked and the selected item is sent to WalletManager;
     * if the selection is out of range, the notice is cancelled and a toast is shown instead.
     */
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

            if (adapter.selectedIndex >= adapter.items.size) {
                EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
                notifyDialogCancel()
                ToastHelper.show("", "", ToastUtils)
            } else {
                val newItem = adapter.items[adapter.selectedIndex]
                WalletManager.instance.requestWithdraw(
                    newItem,
                    WithdrawResultListener()
                )
            }
        }

        /**
         * A failed ad ends the flow the same way as an out-of-range selection.
         */
        override fun onAdFailed(adError: BaseError) {
            notifyDialogCancel()
            ToastHelper.show("", "", ToastUtils)
        }

        override fun onAdClosed() {

        }
    }

    /**
     * On SUCCESS, the notice is cancelled and a cash dialog is shown. Any other code is tracked
     * and shown as a toast.
     */
    inner class WithdrawResultListener : WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.instance.trackEvent(StringDecoder.decode("", ""))

            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                notifyDialogCancel()
                requireActivity()?.let { context ->
                    // Cash amount is the item's value converted by the configured rate, one decimal place
                    createCashDialog(
                        (withdrawItemData.cash / CompositeTaskManager.localTaskManager.progress).formatDecimal(1).toString()
                    ).show(context.supportFragmentManager, StringDecoder.decode("", ""))
                }

                // Re-reads the selected item instead of using withdrawItemData, so the fake-novice
                // check follows the grid's current selection.
                val currentItem = adapter.items[adapter.selectedIndex]
                if (currentItem.fakeNovice) {
                    // A fake-novice withdraw takes one ad off the count, posts an empty TaskRecord
                    // under the name that initViews observes, and passes a WalletPlaceholder to
                    // AdRequestHelper under its class name.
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

    /**
     * Holds the dialog it listens to, so both buttons can close it. Confirm sends the login
     * request from the dialog's activity before dismissing, because requireActivity needs the
     * dialog to still be attached.
     */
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

    /**
     * Builds the coin dialog for coinNum and passes it to AdDialogShower with the activity's
     * fragment manager; it does not start a coroutine itself.
     */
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

    /**
     * The flag comes from showAd: true only for the delayed ad started in initViews, so only that
     * ad's reward opens the wallet dialog.
     */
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
                showWalletDialog()
            }
        }

        override fun onAdFailed(adError: BaseError) {

        }

        override fun onAdClosed() {

        }
    }
}
