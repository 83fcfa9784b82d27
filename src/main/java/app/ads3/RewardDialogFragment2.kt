/*
 * Shows a full-screen wallet dialog that cannot be cancelled by touch or back. It has a balance
 * that animates toward values from WalletManager.amountState, a grid of withdrawal options filled
 * from CoinFlowSourceHolder's item DAO, and an ad-watch progress bar counted out of five. Buttons
 * either call withdraw(), which needs a login and loads an ad once a LoadingDialog closes, or call
 * AdManager.loadAd directly with one of two nested callbacks. The nested collectors and callbacks
 * hold the fragment and reach its binding, adapter and shared animator, so they act on whatever
 * view the fragment currently has. Event-bus subscriptions handle login replies and balance
 * refreshes, and each dismissal posts a WalletTag.
 */
package app.ads3

import ads.DialogCallbacks
import ads.UserManager
import ad.listener.EventTracker
import ad.loader.AdManager
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ads.event.AdEvent
import app.error.codes.BaseError
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.GridSpacingDecoration
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import app.device.truncateToHour
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.time.ServerClock
import app.util2.StringDecoder
import app.wallet.withdraw.NoviceWalletDialog
import app.webview.BrowserActivity
import app.window.configureWindow
import com.app.mobile.ui.core.createRewardDialog
import databinding.DialogRewardWalletBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RewardDialogFragment2 : BaseBindingDialogFragment<DialogRewardWalletBinding>(),
    WithdrawItemCallback,DialogCallbacks {

    companion object {
        /**
         * Stores isNovice in the arguments under a decoded key; the lazy novice property reads the
         * same key and falls back to false when there are no arguments.
         */
        fun newInstance(isNovice: Boolean=false): RewardDialogFragment2 {
            return RewardDialogFragment2().apply {
                arguments = Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), isNovice)
                }
            }
        }

        /** The pieces reach the dialog's binding, list and withdrawal by these. */
        fun fetchBinding(dialog: RewardDialogFragment2) = dialog.binding
        internal fun fetchAdapter(dialog: RewardDialogFragment2) = dialog.adapter
        fun withdrawFrom(dialog: RewardDialogFragment2) = dialog.withdraw()
    }
    fun fetchBinding() = binding
    /**
     * Runs when the adapter reports a chosen item. The withdraw image is enabled only when the
     * balance as an Int reaches item.cash and flag is non-null. For example, a balance of 300
     * against cash 500 shows the disabled image and the tip. The whole adapter is then redrawn so
     * the selection shows.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        if((WalletManager.amountState.value.toInt()>=withdrawItemData.cash)
            &&withdrawItemData.flag!=null){
            binding.withdrawTip.hideView()
            binding.withdrawButton.setImageResource(com.app.mobile.ui.core.R.drawable.btn_withdraw_enabled)
        }else{
            binding.withdrawButton.setImageResource(com.app.mobile.ui.core.R.drawable.btn_withdraw_disabled)
            binding.withdrawTip.showView()
        }
        adapter.notifyDataSetChanged()
    }
    override fun onSkip() {
        notifyDialogCancel()
    }

    /**
     * Both onSkip and onConfirm cancel the dialog through notifyDialogCancel; only onConfirm also
     * shows a toast.
     */
    override fun onConfirm() {
        notifyDialogCancel()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onRetry() {
    }

    override fun onDismiss2() {
    }


    /**
     * Entry point for a withdrawal. A logged-in user gets a loading dialog followed by an ad load.
     * Anyone else gets an auth request, whose reply comes back through the AuthResult subscription
     * in initViews.
     */
    internal fun withdraw() {
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn) {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // The ad load starts only when this LoadingDialog reports through its
            // ActivityCallback. preloadAd runs right after show(), so the preload is requested
            // before the loading dialog closes.
            LoadingDialog().apply {
                dismissListener = object : ActivityCallback{
                    override fun onActivity(activity: FragmentActivity){
                        EventTracker.trackEvent(StringDecoder.decode("", ""))
                        AdManager.instance.loadAd(2000, callback = AdLoadCallback(this@RewardDialogFragment2),
                            scope = this@RewardDialogFragment2.lifecycleScope)
                    }
                }

            }.show(childFragmentManager, StringDecoder.decode("", ""))
            AdManager.instance.preloadAd(2000)
        } else {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            WxLoginHelper.sendAuthRequest(requireActivity() as BaseDialogActivity)
        }
    }
    /**
     * Lazy because requireContext() is only valid once the fragment is attached; the fragment
     * itself is passed as the WithdrawItemCallback.
     */
    internal val adapter by lazy {  WalletV2Adapter3( requireContext(),this) }
    /**
     * Built when the fragment is constructed, but it only touches binding while running. It scales
     * watchVideoButton 1.0→1.1→1.0 over 1300 ms and restarts forever. initViews and AdLoadCallback
     * start and end it to match whether more videos can be watched.
     */
    internal val animator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            binding.watchVideoButton.scaleX = scale
            binding.watchVideoButton.scaleY = scale
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    val viewModel: WalletV2ViewModel by viewModels<WalletV2ViewModel>()
    private val novice by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):DialogRewardWalletBinding{
        return DialogRewardWalletBinding.inflate(inflater, container,false)
    }
    /**
     * The dialog covers the whole screen and does not dim what lies behind it.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.0f
    override fun initViews() {
        dialog?.window?.let { dialogWindow->
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        }
        // Outside touches and back presses do nothing, so the close button is the only way out.
        setCancelOnTouchOutside(false)
        isCancelable=false
        binding.ruleButton.setOnClickListener {
            BrowserActivity.start(requireContext(),StringDecoder.decode("", ""))
        }
        binding.closeButton.setOnClickListener{

            // zeroTime is compared with truncateToHour(server time) plus 86,400,000 ms
            // (24×60×60×1000). When they are equal, the dialog closes at once. Otherwise
            // RewardAdDialog3 opens with DismissCallback, so closing that dialog also closes this
            // one. The same test at the bottom of initViews disables the watch button.
            if(CompositeTaskManager.zeroTime==truncateToHour(ServerClock.serverTimeMillis()) +24 * 60 * 60 * 1000){
                dismissAllowingStateLoss()
            }else{
                RewardAdDialog3().also{dialog->
                    val bundle =Bundle()
                    bundle.putBoolean(StringDecoder.decode("", ""),true)
                    dialog.arguments = bundle
                    dialog.dismissListener= DismissCallback(this)
                    dialog.show(requireActivity().supportFragmentManager,StringDecoder.decode("", ""))
                }
            }
        }


        // Login replies arrive here from CREATED onward on the main dispatcher and are passed,
        // with this fragment, to WxLoginHelper.handleAuthResponse.
        ServiceLocator.get(EventBus::class.java).subscribe<AuthResult>(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false) {
            WxLoginHelper.handleAuthResponse(requireActivity() as BaseDialogActivity,it,this)
        }


        // Each new balance goes through one CounterTextCollector, which keeps the last target
        // between emissions.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountState.collect(CounterTextCollector(this@RewardDialogFragment2))
        }


        // Sets the starting text. Later animations parse amountText back into a Float, so it must
        // hold a plain number.
        binding.amountText.text="${WalletManager.amountState.value.toFloat() /CompositeTaskManager.localTaskManager.progress}"
        val  adCount =WalletManager.adCount
        // Progress is a percentage of five ads using integer maths; for example, 3 ads gives
        // 3×100/5 = 60.
        binding.adProgress.progress=adCount*100/5
        binding.adProgressText.text=getString(com.app.mobile.ui.core.R.string.ad_progress_format ,adCount,5)
        binding.adRemainingText.text=getString(com.app.mobile.ui.core.R.string.ad_remaining_format ,5)
        // Every list the DAO emits replaces the adapter's items and toggles the empty view.
        lifecycleScope.launchWhenCreated {
            CoinFlowSourceHolder.getItemDao().observeAll().collect(PriorityListCollector(this@RewardDialogFragment2))
        }

        binding.withdrawList.adapter= adapter
        val spacingInPixels = resources.getDimension(com.app.mobile.ui.core.R.dimen.wallet_grid_spacing).toInt()
        // Spacing assumes a 3-column grid, with the same pixel value horizontally and vertically.
        binding.withdrawList.addItemDecoration(GridSpacingDecoration(3,spacingInPixels, spacingInPixels,false))


        // Uses AdShowListener, which always shows the loaded ad. rewardVideoButton uses
        // AdLoadCallback instead, which may withdraw rather than show the ad.
        binding.watchVideoButton.setOnClickListener {
            notifyDialogAffirm()
            AdManager.instance.loadAd(2000, callback = AdShowListener(this@RewardDialogFragment2),
                scope = lifecycleScope)
        }

        // Pulses the withdraw button between 1.0 and 0.9 scale, reversing every 350 ms, for as
        // long as the view lives.
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration=350
            start()
        }
        // Shrinks withdrawPulse to nothing and back on the same 350 ms reversing cycle.
        ValueAnimator.ofFloat(1.0f,0.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.withdrawPulse.scaleX =  scale
                binding.withdrawPulse.scaleY =  scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration=350
            start()
        }
        // Moves guideHand by the same animated amount on both axes, reversing every 350 ms.
        ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.guideHand.translationX = scale
                binding.guideHand.translationY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration=350
            start()
        }

        // Applies the same zeroTime condition as the close button. When it matches, the watch
        // button is disabled and its bounce stops; otherwise the bounce starts.
        if(CompositeTaskManager.zeroTime==truncateToHour(ServerClock.serverTimeMillis()) +24 * 60 * 60 * 1000 ){
            binding.watchVideoButton.setImageResource(com.app.mobile.ui.core.R.drawable.btn_watch_video_disabled)
            binding.watchVideoButton.isEnabled=false
            animator.end()
        }else{
            binding.watchVideoButton.setImageResource(com.app.mobile.ui.core.R.drawable.btn_watch_video_enabled)
            binding.watchVideoButton.isEnabled=true
            animator.start()
        }

        binding.rewardVideoButton.setOnClickListener {
            notifyDialogAffirm()
            AdManager.instance.loadAd(2000, callback = AdLoadCallback(this@RewardDialogFragment2),
                scope = lifecycleScope)
        }
        binding.withdrawButton.setOnClickListener {
            // A selection index past the end of the list, including any index into an empty list,
            // makes the tap do nothing.
            if(adapter.selectedPosition<adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]

                // Novice items, real or fake, need five watched ads first. With fewer, a reward
                // dialog opens carrying the first wallet item as JSON, with WalletItemObserver as
                // its controller.
                if(item.fakeNovice||item.novice){
                    if(WalletManager.adCount<5){
                        createRewardDialog(). apply {
                            arguments = Bundle().apply {
                                putString(StringDecoder.decode("", ""),WalletManager.firstWalletItem?.cellToJson().toString())
                            }
                        }.also {
                            it.controller = WalletItemObserver(this@RewardDialogFragment2)
                        }.also {
                            it.show(childFragmentManager,StringDecoder.decode("", ""))
                        }
                    }else{
                        val walletItem=WalletManager.firstWalletItem
                        // True only when a first wallet item exists, taskCountState reaches its
                        // coin, remain is above 0 and canWithDraw is true. For example, coin 100
                        // with a task count of 80 is false, so NoviceWalletDialog opens for the
                        // selected item.
                        val taskCount= (walletItem!=null)
                                &&(WalletManager.taskCountState.value.toInt()>=walletItem.coin)
                                &&((WalletManager.firstWalletItem?.remain?:0)>0)
                                &&((WalletManager.firstWalletItem?.additional?.canWithDraw==true))
                        if (taskCount) {
                            withdraw()
                        } else {
                                NoviceWalletDialog.show(
                                    childFragmentManager,
                                    adapter.items[adapter.selectedPosition]
                                )
                        }
                    }
                }else {
                    // Ordinary items use the same balance-and-flag test as onWithdrawItem. When
                    // the test fails, an ad is loaded instead of withdrawing.
                    if ((WalletManager.amountState.value.toInt() >= item.cash)
                        && item.flag != null
                    ) {
                        withdraw()
                    } else {
                        notifyDialogAffirm()
                        AdManager.instance.loadAd(2000, callback = AdLoadCallback(this@RewardDialogFragment2),
                            scope = lifecycleScope)
                    }
                }
            }
        }

        // Listens from STARTED onward. Each TaskRecord animates amountText from its current parsed
        // number to amount divided by the local task progress, over 350 ms, with four decimals.
        ServiceLocator.get(EventBus::class.java).subscribe<TaskRecord>(this, TaskRecord::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) {
            lifecycleScope.launch {
                WalletManager.amountState.value.also {
                    val amount = WalletManager.amountState.value /CompositeTaskManager.localTaskManager.progress
                    ValueAnimator.ofFloat(binding.amountText.text.toString().toFloat(),amount.toFloat()).apply {

                        addUpdateListener { animation ->
                            val scale = animation.animatedValue as Float
                            binding.amountText.setText("%.4f".format(scale))
                        }
                        duration=350
                        start()
                    }
                }
            }
        }
    }

    /**
     * Lets another dialog close this fragment when it reports back, tolerating state loss.
     */
    class DismissCallback(private val fragment: RewardDialogFragment2): ActivityCallback{
        override fun onActivity(activity: FragmentActivity) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Handles ads loaded for withdrawals and rewarded videos. It decides between withdrawing
     * directly and showing the ad, then animates the ad-progress bar one step forward.
     */
    class AdLoadCallback(private val fragment: RewardDialogFragment2): ad.loader.AdLoadCallback{
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            val bid = adFlyweight
            run {
                EventTracker.reportEvent(StringDecoder.decode("", ""))
                val walletItem=WalletManager.firstWalletItem
                // For example, adCount 5, task count 120, coin 100, remain 2 and canWithDraw true
                // pass this test. A balance of 0 then still fails the check below, so the ad is
                // shown.
                val taskCount= (WalletManager.adCount>=5)
                        &&((walletItem!=null)
                        &&(WalletManager.taskCountState.value.toInt()>=walletItem.coin)
                        &&((walletItem.remain?:0)>0)
                        &&((WalletManager.firstWalletItem?.additional?.canWithDraw==true)))
                if(taskCount&&((walletItem?.remain?:0) > 0)&& (WalletManager.amountState.value != 0)){

                    ToastHelper.show("",  StringDecoder.decode("", ""), ToastUtils)
                    // Withdraws the adapter item at selectedPosition, with null as the second
                    // argument, without showing the ad.
                    WalletManager.requestWithdraw(fragment.adapter.items[fragment.adapter.selectedPosition], null)
                    EventTracker.reportEvent(StringDecoder.decode("", ""))
                }else{
                    // The ad is shown over the dialog's root view, and its reward reports the ad
                    // id as the event name.
                    bid.show2(fragment.requireActivity(), fragment.binding.root, RewardListener { EventTracker.reportEvent(it) })
                }
                fragment.lifecycleScope.launchWhenCreated {
                    fragment.lifecycleScope.launchWhenCreated {
                        // The looping bounce is ended before the step animation and restarted in
                        // onAnimationEnd. The listener is added after start() but still receives
                        // the end, which comes on a later frame.
                        WalletManager.adCount.let { amount ->
                            fragment.animator.end()
                            // Steps from adCount's percentage to the next one. For example,
                            // adCount 4 goes from 80 to 100, reaching the bar's max and showing
                            // 5/5 with the button disabled. repeatCount 1 plays the step twice.
                            ValueAnimator.ofInt((amount) * 100 / 5, (amount + 1) * 100 / 5).apply {
                                repeatCount=1
                                duration=500
                                addUpdateListener { animation ->
                                    val value= animation.animatedValue as Int
                                    if (value>=fragment.binding.adProgress.max){
                                        fragment.binding.adProgressText.text=fragment.getString(com.app.mobile.ui.core.R.string.ad_progress_format,5 ,5)
                                        fragment.binding.adRemainingText.text=StringDecoder.decode("", "")
                                        fragment.binding.watchVideoButton.setImageResource(com.app.mobile.ui.core.R.drawable.btn_watch_video_disabled)
                                        fragment.binding.watchVideoButton.isEnabled=false
                                        fragment.animator.end()
                                    }else{
                                        // Below max, the bar stays at adCount's percentage while
                                        // the texts already show adCount+1 watched and
                                        // 5−(adCount+1) remaining.
                                        fragment.binding.adProgress.progress=(amount )*100/5
                                        fragment.binding.adProgressText.text=fragment.getString(com.app.mobile.ui.core.R.string.ad_progress_format,(amount + 1), 5)
                                        fragment.binding.adRemainingText.text=fragment.getString(com.app.mobile.ui.core.R.string.ad_remaining_format,(5-(amount + 1)))
                                        fragment.binding.watchVideoButton.setImageResource(com.app.mobile.ui.core.R.drawable.btn_watch_video_enabled)
                                        fragment.binding.watchVideoButton.isEnabled=true
                                    }
                                }
                                start()
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                    }
                                    override fun onAnimationEnd(animation: Animator) {
                                        fragment.animator.start()
                                    }
                                    override fun onAnimationCancel(animation: Animator) {
                                    }
                                    override fun onAnimationRepeat(animation: Animator) {
                                    }
                                })

                            }
                        }
                    }
                }
            }
        }
        /**
         * Each timeout starts another 2000 load with this same callback; no retry count is kept.
         */
        override fun onAdTimeout() {
            AdManager.instance.loadAd(2000, callback = this, scope = fragment.lifecycleScope)
        }
    }



    /**
     * Used for the watch-video button. It always shows the loaded ad, and its reward event name is
     * a decoded format string filled with the ad id.
     */
    class AdShowListener(private val fragment: RewardDialogFragment2): ad.loader.AdLoadCallback{
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            val bid = adFlyweight
            run {
                bid.show2(fragment.requireActivity(), fragment.binding.root, RewardListener { adId ->
                    EventTracker.reportEvent(StringDecoder.decode("", "").format(adId)) })
            }
        }
        override fun onAdTimeout() {
            AdManager.instance.loadAd(2000, callback = this, scope = fragment.lifecycleScope)
        }
    }

    /**
     * Turns balance emissions into an animated four-decimal display. It divides each value by the
     * local task progress, and ignores emissions whose result equals the last target. Since the
     * target starts at 0, a first result of 0 changes nothing.
     */
    class CounterTextCollector(private val fragment: RewardDialogFragment2) : FlowCollector<Int> {
        private val animator1 = ValueAnimator.ofFloat(0f)
        private var currentTargetValue = 0f

        override suspend fun emit(newValue: Int) {
            val newTargetValue = (newValue / CompositeTaskManager.localTaskManager.progress).toFloat()
            // Unparsable text counts as 0, so the animation starts from zero.
            val currentDisplayValue = fragment.binding.amountText.text.toString().toFloatOrNull() ?: 0f

            if (newTargetValue != currentTargetValue) {
                currentTargetValue = newTargetValue
                // Cancelling first makes a new target restart from the number currently on screen
                // instead of finishing the old run.
                animator1.cancel()
                animator1.apply {
                    setFloatValues(currentDisplayValue, currentTargetValue)
                    duration = 350
                    addUpdateListener { animation ->
                        val animatedValue = animation.animatedValue as Float
                        fragment.binding.amountText.text = "%.4f".format(animatedValue)
                    }
                    val previousValue = fragment.binding.amountText.text.toString().toFloatOrNull()
                    if (previousValue != null) {
                        // The trend icon compares the new target with the displayed number. For
                        // example, 0.5000 shown with a target of 0.75 picks the up icon; an equal
                        // value leaves the icon unchanged.
                        if (newTargetValue > previousValue) {
                            fragment.lifecycleScope.launchWhenCreated {
                                fragment.binding.trendIcon.setImageResource(com.app.mobile.ui.core.R.drawable.ic_amount_up)
                            }
                        }else if(newTargetValue < previousValue) {
                            fragment.lifecycleScope.launchWhenCreated {
                                fragment.binding.trendIcon.setImageResource(com.app.mobile.ui.core.R.drawable.ic_amount_down)
                            }
                        }
                    }
                    start()
                }
            }
        }
    }
    class PriorityListCollector(private val fragment: RewardDialogFragment2) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(newValue: List<WithdrawItem>) {
            // Items are replaced with true as the second argument, and the empty view shows only
            // for an empty list.
            fragment.adapter.setItems(newValue, true)
            if (newValue.isEmpty()) {
                fragment.binding.emptyView.showView()
            } else {
                fragment.binding.emptyView.hideView()
            }
        }
    }

    /** A watched video's reward (no RewardRequestManager is anywhere): the ad task's, as the other wallet screens give it. */
    class RewardListener(private val onReward: (String) -> Unit) : AdEventListener {
        override fun onAdLoaded() {}
        /**
         * A failed ad only shows a toast; nothing is retried from here.
         */
        override fun onAdFailed(adError: BaseError) = ToastHelper.show("", "", ToastUtils)
        override fun onAdClosed() {}
        /**
         * The reward starts an ad task built from the reward's fields, leaving out requestId, and
         * then hands the ad id to onReward.
         */
        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            CompositeTaskManager.startTask(StringDecoder.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
            onReward(adId)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, by any path, posts a WalletTag under its class name with 0L as the last
        // argument.
        ServiceLocator.get(EventBus::class.java).post(WalletTag::class.java.name, WalletTag(""), 0L)
    }
    /**
     * The window is set up again with the system UI hidden on each resume, not just on creation.
     */
    override fun onResume() {
        super.onResume()
        configureWindow(requireActivity(), hideSystemUI = true)
    }


}
