/*
 * Shows a full-screen reward amount with a sound and a fade-in. On a claim tap it covers the
 * screen with an overlay dialog and gets a rewarded ad, in one of two ways chosen by app channel.
 * One way races two ad loads and shows the higher-priced result. The other loads a single slot
 * through AdLoadListener or SlotLoadListener. All listeners share the fragment's overlay
 * (rewardDialog, the same lazy instance as loadingDialog), its binding and the claim button:
 * success dismisses the overlay and calls markLaunched, while failure or timeout dismisses it,
 * shows a toast and re-enables the claim button that onClaimClicked disabled. Reward callbacks
 * write an AdEvent to FirstTaskStore.config, which onInitialize passes to the server task manager.
 */
package app.ads2

import ad.core.FlyweightAd
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.EmulatorCheck
import app.ads.AdSettings
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.RewardDialogBinding
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.session.SessionRefresher
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppChannel
import com.app.mobile.ui.core.showTypedDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ads.event.AdEvent
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createDefaultDialog
import kotlinx.coroutines.CoroutineScope
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager.AdPlacement
import app.base.AppForegroundTracker

/**
 * Non-cancelable full-screen fragment; initViews builds the visuals and the claim wiring,
 * onInitialize starts the server task, and showRewardDialog drives the ad flow after a claim tap.
 */
class RewardDialog : BaseBindingFragment<RewardDialogBinding>() {
    /**
     * Single Lazy behind both rewardDialog and loadingDialog, so both names return one overlay
     * instance and dismissing either closes the overlay shown in showRewardDialog.
     */
    private val dialogLazy = lazy() { AdViewProvider() }
    val rewardDialog: BaseBindingDialogFragment<*>
        get() = dialogLazy.value

    /**
     * Blocks outside-touch and back cancellation, renders the amount, picks a sound by amount,
     * then fades in the reward view and hooks up the claim button.
     */
    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        val config = AppConfigManager.instance
        val amount = config.limits.amount

        // 渲染金额
        if (amount % 100 == 0) {
            // The amount is treated as hundredths, so an exact multiple of 100 shows as a whole
            // number: 500 gives the text 5, which has one digit, so the counter receives
            // zerosOf(1).
            val numStr = (amount / 100).toString()
            binding.counterView.setValue(FirstTaskStore.zerosOf(numStr.length), false)
        } else {
            // Other amounts become float text that is split in two; only the length of each part
            // reaches the counter, never the digits themselves. The split must yield at least two
            // parts, or split[1] throws IndexOutOfBoundsException.
            val amountFloat = (amount / 100f).toString()
            val split = amountFloat.split(StringDecoder.decode("", ""))
            binding.counterView.setValue(
                "${FirstTaskStore.zerosOf(split[0].length)}." + FirstTaskStore.zerosOf(split[1].length),
                false
            )
        }

        // Only an amount of exactly 12800 selects the first raw sound; every other amount plays
        // the second one.
        if (amount == 12800) {
            SoundPlayer.play(musicId = com.app.mobile.ui.core.R.raw.AaaAa6aa578)
        } else {
            SoundPlayer.play(musicId = com.app.mobile.ui.core.R.raw.AaaAaaa1692)
        }
        lifecycleScope.launch {
            // The fade begins 500 ms after initViews; because it runs in lifecycleScope, it is
            // cancelled if the lifecycle ends before the delay is over.
            delay(500)
            binding.fadeView.showView()
            // Alpha rises from 0.2 to 1 over 150 ms, and the end listener receives this dialog and
            // the amount so it can continue the sequence.
            val anim = ValueAnimator.ofFloat(0.2f, 1f)
            anim.duration = 150
            anim.addUpdateListener {
                binding.fadeView.alpha = anim.animatedValue as Float
            }
            anim.addListener(StartCoroutineOnEndListener(this@RewardDialog , amount))
            anim.start()
        }
        // 点击领取按钮
        binding.claimButton.setOnClickListener { onClaimClicked(it) }
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Starts a server task, launches AdInitCoroutine, shows the typed dialog on the host activity,
     * and finally dismisses this fragment 300 ms later.
     */
    override fun onInitialize() {
        val cb = CompositeTaskManager.serverTaskManager
        val adRecord = FirstTaskStore.loadAdRecord()
        // The event key depends on the stored ad record's price. Only a price strictly above
        // 3,000,000 picks the first key, so exactly 3,000,000, a null record or a null price
        // (counted as 0) picks the second.
        val rewardEvent = if ((adRecord?.price ?: 0) > 3000000) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        // FirstTaskStore.config holds whatever AdEvent a reward callback last wrote, so the task
        // starts with the most recently recorded reward.
        cb.startTask(rewardEvent, FirstTaskStore.config)
        lifecycleScope.launch { AdInitCoroutine() }

        // The activity is null when the fragment is detached; the typed dialog is then skipped but
        // the delayed dismiss below still runs.
        val activity = activity
        if (activity != null) {
            showTypedDialog(activity)
        }

        // 延迟300毫秒后关闭当前弹窗
        lifecycleScope.launch {
            // dismissAllowingStateLoss does not throw if the host state has already been saved,
            // which can happen during the 300 ms delay.
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Window spans the full screen, anchored at the top, with a 0.9 dim behind it.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.TOP
    override fun getDimAmount(): Float = 0.9f
    override fun getScreenName(): String = DialogPageBinding.decode(StringBuilder(), "", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding {
        val binding = RewardDialogBinding.inflate(inflater, container, false)
        return binding
    }

    // 展示RewardDialog
    private fun showRewardDialog() {
        // The overlay is shown first so it covers the screen while ads load; 300 ms later the
        // content layout is hidden under it.
        rewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            binding.contentLayout.makeInvisible()
        }
        // Channels are compared in order and the first match wins; an unmatched channel falls
        // through to claimReward with its defaults 2001 and 1022.
        if (getAppChannel() == StringDecoder.decode("", "")) {
            EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
            lifecycleScope.launch {
                // Both loads start at once, so the wait equals the slower one. If either load
                // callback never resumes its continuation, the await never returns and nothing is
                // shown.
                val adsPlatformDeferred = async { showAdsPlatformAd() }
                val adSdkDeferred = async { showAdSdkAd() }
                val adsPlatformAdWrapper = adsPlatformDeferred.await()
                // A result that is not a FlyweightAd, including null, gets a price of -1, so it
                // loses every comparison below.
                val adsPlatformEcpm =
                    if (adsPlatformAdWrapper is FlyweightAd) adsPlatformAdWrapper.getAdPrice() else -1
                val adSdkAdWrapper = adSdkDeferred.await()
                val adSdkEcpm = if (adSdkAdWrapper is FlyweightAd) adSdkAdWrapper.getAdPrice() else -1

                val mainConfig = AppConfigManager.instance.config
                // Threshold is stdEcpm times 10000; with a missing config or stdEcpm it is 300 ×
                // 10000 = 3,000,000.
                val mainVerifyThreshold =
                    (mainConfig?.stdEcpm ?: 300) * 10000
                // refreshSession is always called first; because && stops at the first false, the
                // settings and emulator checks run only after it returns true, and all three must
                // hold before slot 1021 is preloaded.
                if (SessionRefresher.refreshSession() && !AdSettings.isDisabled() && !EmulatorCheck.isEmulator()
                ) {
                    AdManager.AdPlacement.current().preloadAd(1021)
                }
                // With both prices below the threshold, no raced ad is shown and claimReward loads
                // 2005 instead. Example: prices 2,000,000 and -1 against 3,000,000 take this
                // branch.
                if (adsPlatformEcpm < mainVerifyThreshold && adSdkEcpm < mainVerifyThreshold) {
                    claimReward(2005, 1026)
                } else {
                    val predailyTitle: Int
                    val bestAdWrapper: FlyweightAd2?
                    if (adsPlatformEcpm > adSdkEcpm) {
                        predailyTitle = 2005
                        bestAdWrapper = adsPlatformAdWrapper
                    } else {
                        predailyTitle = 1026
                        bestAdWrapper = adSdkAdWrapper
                    }
                    // The chosen value is stored in FirstTaskStore.serverNoviceValue before the ad
                    // is shown.
                    FirstTaskStore.serverNoviceValue = predailyTitle
                    val activity = activity
                    if (activity != null) {
                        EventTracker.instance.logEvent(StringDecoder.decode("", ""))
                        if (bestAdWrapper != null) {
                            // The winner is shown into contentLayout, and AdCallback handles
                            // overlay dismissal, the reward record and failure recovery.
                            bestAdWrapper.show2(
                                activity,
                                binding.contentLayout,
                                AdCallback(this@RewardDialog)
                            )
                        }
                    }
                }
            }
        } else if (getAppChannel() == StringDecoder.decode("", "")) {
            // This channel loads 2006 as the reward slot and keeps the default 1022 that
            // AdLoadListener requests afterwards.
            claimReward(2006)
        } else if (getAppChannel() == StringDecoder.decode("", "")) {
            // This channel goes through playRewardSlot and SlotLoadListener instead of
            // AdLoadListener.
            playRewardSlot()
        } else {
            claimReward()
        }
    }

    // 领取按钮飞舞变大变小
    fun createPulseAnimator(vararg targets: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { anim -> scaleViews(targets, anim) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * Applies the animator's current value to both axes of every view, so each target scales
     * uniformly.
     */
    private fun scaleViews(views: Array<out View>, animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    /**
     * Suspends until AdLoadContinuationCallback resumes cont with the loaded slot-1026 ad or null.
     * suspendCoroutine allows only one resume, and a second one throws IllegalStateException.
     */
    private suspend fun showAdsPlatformAd(): FlyweightAd2? = suspendCoroutine<FlyweightAd2?> { cont ->
        AdManager.AdPlacement.current().loadAd(
            1026,
            callback = AdLoadContinuationCallback(cont)
        )
    }

    /**
     * Same pattern as above for slot 2005, resumed by AdLoadResumeCallback.
     */
    private suspend fun showAdSdkAd(): FlyweightAd2? = suspendCoroutine<FlyweightAd2?> { cont ->
        AdManager.AdPlacement.current().loadAd(
            2005,
            callback = AdLoadResumeCallback(cont)
        )
    }

    /**
     * Loads internalSlot; on success SlotLoadListener requests nextSlot and shows the ad that was
     * loaded. The load is tied to lifecycleScope.
     */
    private fun playRewardSlot(internalSlot: Int = 1022, nextSlot: Int = 2001) {
        EventTracker.instance.reportEvent(DialogPageBinding.decode(StringBuilder(), "", ""))
        AdManager.AdPlacement.current().loadAd(
            internalSlot,
            callback = SlotLoadListener(nextSlot, this@RewardDialog),
            scope = lifecycleScope
        )
    }

    /**
     * Mirror of playRewardSlot: loads rewardSlot, and on success AdLoadListener requests
     * internalSlot and shows the ad.
     */
    private fun claimReward(rewardSlot: Int = 2001, internalSlot: Int = 1022) {
        EventTracker.instance.reportEvent(DialogPageBinding.decode(StringBuilder(), "", ""))
        AdManager.AdPlacement.current().loadAd(
            rewardSlot,
            callback = AdLoadListener(internalSlot, this@RewardDialog),
            scope = lifecycleScope
        )
    }

    /**
     * v is the claim button, and disabling it stops repeated taps from starting a second load; the
     * failure and timeout paths re-enable binding.claimButton.
     */
    private fun onClaimClicked(v: View) {
        v.isClickable = false
        createPulseAnimator(binding.claimIcon).cancel()
        binding.closeView.hideView()
        showRewardDialog()
    }

    companion object {
        /**
         * Gives the top-level SlotLoadListener access to the binding and the overlay of a given
         * dialog.
         */
        fun getBindingOf(dialog: RewardDialog) = dialog.binding
        fun getRewardDialogOf(dialog: RewardDialog) = dialog.rewardDialog
    }

    /**
     * Stateless initializer for dialogLazy; each invoke builds a new default dialog, but the Lazy
     * calls it only once.
     */
    object AdViewProvider : () -> BaseBindingDialogFragment<*> {
        override fun invoke(): BaseBindingDialogFragment<*> = createDefaultDialog()
    }

    /**
     * Wraps the two suspend loads as values that can be passed to a coroutine builder.
     */
    val loadAdTask: suspend CoroutineScope.() -> FlyweightAd2? = { showAdsPlatformAd() }

    val loadFallbackAdTask: suspend CoroutineScope.() -> FlyweightAd2? = { showAdSdkAd() }

    /**
     * Show listener for the raced ad and for claimReward's AdLoadListener, bound to one dialog's
     * overlay, binding and scope.
     */
    class AdCallback(val dialog: RewardDialog) : AdEventListener {
        override fun onAdLoaded() {
            // Once the ad is up, the overlay is dismissed and the dialog is marked launched;
            // banner 1040 is then requested with the bottom-margin dimension.
            dialog.rewardDialog.dismissAllowingStateLoss()

            dialog.markLaunched()

            EventTracker.instance.reportResume(StringDecoder.decode("", ""))

            dialog.lifecycleScope.launch {
                AdManager.instance.showBanner(
                    1040,
                    dialog.resources.getDimension(R.dimen.banner_bottom_margin).toInt(),
                )
            }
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
            // The uuid, adId and requestId are checked, but requestId is not kept; the stored
            // AdEvent carries only the other six values.
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventTracker.instance.reportClick(StringDecoder.decode("", ""))
            FirstTaskStore.config = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        }

        override fun onAdClosed() {
            EventTracker.instance.reportStart(StringDecoder.decode("", ""))
        }

        /**
         * Undoes onClaimClicked: dismisses the overlay, shows a toast and re-enables the claim
         * button so the user can retry.
         */
        override fun onAdFailed(adError: BaseError) {
            dialog.rewardDialog.dismissAllowingStateLoss()

            ToastHelper.show(message = "", context = "", errorCode = ToastUtils)

            dialog.binding.claimButton.isClickable = true
        }
    }

    /**
     * Reads the value from the captured animator, not from the callback's parameter, and applies
     * it to both axes of layer.
     */
    class ScaleUpdateListener(private val dialog: RewardDialog, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            dialog.binding.layer.scaleX = animator.animatedValue as Float

            dialog.binding.layer.scaleY = animator.animatedValue as Float
        }
    }

    /**
     * Zero hides the countdown text; any other value, negative included, is shown as the number
     * followed by a suffix.
     */
    class CountdownTextUpdater(private val dialog: RewardDialog) : (Int) -> Unit {
        override fun invoke(remaining: Int) {
            if (remaining == 0) {
                hideView(dialog.binding.countdownText)
            } else {
                // 整数倒计时显示
                dialog.binding.countdownText.text = remaining.toString() + StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Clicks clickableView only while its clickable flag is on, so a view that has been disabled
     * is not triggered.
     */
    class ClickIfClickable(private val dialog: RewardDialog) : () -> Unit {
        override fun invoke() {
            val clickableView = dialog.binding.clickableView

            if (clickableView.isClickable) {
                clickableView.performClick()
            }
        }
    }

    /**
     * Waits 1 s, then shows the given ad on the foreground activity; with no foreground activity
     * nothing is shown and the overlay is left open.
     */
    private suspend fun AdDelayedRevealCoroutine(adFlyweight: FlyweightAd2, slot: Int) {
        // 显示广告流程
        delay(1000L)

        val currentActivity = AppForegroundTracker.instance.currentActivity
        currentActivity?.let { activity ->
            adFlyweight.show2(activity, binding.root, object : AdEventListener {
                override fun onAdLoaded() {
                    rewardDialog.dismissAllowingStateLoss()
                    markLaunched()

                    // 上报：广告打开
                    AdAnalytics.reportShow(StringDecoder.decode("", ""))

                    // After the ad opens, slot 1040 is tracked. The matching channel stops here;
                    // any other waits 5 s and, only if ads are not enabled, loads slot and shows a
                    // follow-up whose callbacks only report events.
                    lifecycleScope.launch {
                        // 更新广告位状态
                        AdPlacement.instance.trackSlot(
                            1040,
                            activity.resources.getDimension(R.dimen.dp_40).toInt()
                        )
                        
                        // 指定渠道直接返回
                        if (getAppChannel() == StringDecoder.decode("", "")) return@launch
                        
                        delay(5000)
                        if (!AdSettings.enabled) {
                            // 上报：单元开始加载
                            AdAnalytics.reportStart(StringDecoder.decode("", ""))
                            
                            // 加载下一个广告单元
                            AdPlacement.instance.loadAd(slot, callback = object : AdLoadCallback {
                                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                    AdPlacement.instance.trackSlot(1020)
                                    
                                    // 上报：加载成功
                                    AdAnalytics.reportReady(StringDecoder.decode("", ""))
                                    
                                    val currentActivity = AppForegroundTracker.instance.currentActivity
                                    currentActivity?.let { act ->
                                        adFlyweight.show2(act, binding.root, object : AdEventListener {
                                            override fun onAdLoaded() {
                                                AdAnalytics.reportShow(StringDecoder.decode("", ""))
                                            }

                                            override fun onAdClosed() {
                                                AdAnalytics.reportShow(StringDecoder.decode("", ""))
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
                                                // 上报：奖励
                                                AdAnalytics.reportReward(StringDecoder.decode("", ""))
                                            }

                                            override fun onAdFailed(adError: BaseError) {}
                                        })
                                    }
                                }
                                override fun onAdTimeout() {}
                            }, scope = lifecycleScope)
                        }
                    }
                }

                // Same recovery as AdCallback.onAdFailed: the overlay is dismissed, a toast is
                // shown and the claim button is re-enabled.
                override fun onAdFailed(adError: BaseError) {
                    rewardDialog.dismissAllowingStateLoss()
                    ToastHelper.show("", "", ToastUtils)
                    binding.claimButton.isClickable = true
                }

                override fun onAdClosed() {
                    AdAnalytics.reportClose(StringDecoder.decode("", ""))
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
                    // 上报：奖励
                    AdAnalytics.reportReward(StringDecoder.decode("", ""))
                    
                    // 记录本次广告信息
                    val feed = AdEvent(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                    // The record written here is the one onInitialize later passes to startTask.
                    FirstTaskStore.config = feed

                }
            })
        }
    }

    /**
     * Reads the same Lazy as rewardDialog, so the listeners' loadingDialog and rewardDialog are
     * one object.
     */
    private val loadingDialog by dialogLazy

    /**
     * Listener for ad loading
     */
    class AdLoadListener(
        private val adPlacementId: Int,
        private val dialog: RewardDialog
    ) : AdLoadCallback {

        /**
         * Requests adPlacementId (the internal slot passed by claimReward), then dismisses the
         * overlay and shows the loaded ad on the dialog's lifecycle scope.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            EventTracker.reportStop(DialogPageBinding.build(StringBuilder(), "", ""))

            AdManager.instance.requestAd(adPlacementId)

            dialog.lifecycleScope.launch {
                dialog.loadingDialog.dismissAllowingStateLoss()
                // requireActivity throws if the fragment has been detached by the time this
                // coroutine runs.
                adFlyweight.show2(dialog.requireActivity(), dialog.binding.contentLayout, AdCallback(dialog))
            }
        }

        /**
         * Timeout recovery: the overlay is dismissed, a toast is shown and the claim button is
         * re-enabled so the claim can be retried.
         */
        override fun onAdTimeout() {
            val view = dialog.loadingDialog
            view.dismissAllowingStateLoss()
            ToastHelper.show(
                "",
                "",
                ToastUtils
            )
            val binding = dialog.binding
            binding.claimButton.isClickable = true
        }
    }
}

/**
 * Load listener for playRewardSlot. It shows the loaded ad into binding.layout on the foreground
 * activity, and its reward callback can chain a follow-up ad for slot.
 */
class SlotLoadListener(
    private val slot: Int,
    private val dialog: RewardDialog,
) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.instance.reportShow(
            DialogPageBinding.buildKey(
                StringBuilder(),
                "",
                ""
            )
        )
        // slot here is playRewardSlot's nextSlot, which defaults to 2001.
        AdManager.getInstance().loadAd(slot)
        dialog.lifecycleScope.launch {
            val activity = AppForegroundTracker
                .getTrackerLazy()
                .currentActivity
            // With no foreground activity nothing is shown, and the overlay and the disabled claim
            // button stay as they are.
            if (activity != null) {
                val picContainer = RewardDialog.getBindingOf(dialog).layout
                adFlyweight.show2(activity, picContainer, object : AdEventListener {
                    override fun onAdClosed() {
                        AdAnalytics.instance.reportClose(
                            DialogPageBinding.buildKey(
                                StringBuilder(),
                                "",
                                ""
                            )
                        )
                    }

                    override fun onAdLoaded() {
                        // Success handling matches AdCallback: dismiss the overlay, mark launched,
                        // report, then load banner 1040 with the banner-height dimension.
                        RewardDialog.getRewardDialogOf(dialog).dismissAllowingStateLoss()
                        dialog.markLaunched()
                        AdAnalytics.instance.reportLoad(
                            DialogPageBinding.buildKey(
                                StringBuilder(),
                                "",
                                ""
                            )
                        )
                        dialog.lifecycleScope.launch {
                            AdManager.getInstance().loadAd(
                                1040, activity.resources.getDimension(R.dimen.ad_banner_height).toInt()
                            )
                        }
                    }

                    // Failure recovery: the overlay is dismissed, a toast is shown and the claim
                    // button is re-enabled.
                    override fun onAdFailed(adError: BaseError) {
                        RewardDialog.getRewardDialogOf(dialog).dismissAllowingStateLoss()
                        ToastHelper.show(
                            "",
                            "",
                            ToastUtils
                        )
                        RewardDialog.getBindingOf(dialog).claimButton.isClickable = true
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
                        // Unlike AdCallback, this first reward only checks and reports; it does
                        // not write FirstTaskStore.config.
                        AdArgChecker.checkArgs(
                            "",
                            "",
                            uuid,
                            "",
                            "",
                            adId,
                            "",
                            "",
                            requestId
                        )
                        AdAnalytics.instance.reportReward(
                            DialogPageBinding.buildKey(
                                StringBuilder(),
                                "",
                                ""
                            )
                        )
                        // The follow-up runs only when AdSettings.isEnabled() returns false;
                        // otherwise the flow ends after reporting.
                        if (!AdSettings.isEnabled()) {
                            AdAnalytics.instance.reportSkip(
                                DialogPageBinding.buildKey(
                                    StringBuilder(),
                                    "",
                                    ""
                                )
                            )
                            // Loads and shows the follow-up ad for the same slot
                            AdManager.getInstance().show(
                                slot,
                                callback = object : AdLoadCallback {
                                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                        // On a follow-up load, slot 1020 is requested before the
                                        // follow-up is shown; any failure of the follow-up show is
                                        // ignored.
                                        AdManager.getInstance().loadAd(1020)
                                        AdAnalytics.instance.reportShow(
                                            DialogPageBinding.buildKey(
                                                StringBuilder(),
                                                "",
                                                ""
                                            )
                                        )
                                        val innerActivity = AppForegroundTracker
                                            .getTrackerLazy()
                                            .currentActivity
                                        if (innerActivity != null) {
                                            adFlyweight.show2(
                                                innerActivity,
                                                RewardDialog.getBindingOf(dialog).layout,
                                                object : AdEventListener {
                                                    override fun onAdClosed() {
                                                        AdAnalytics.instance.reportLoad(
                                                            DialogPageBinding.buildKey(
                                                                StringBuilder(),
                                                                "",
                                                                ""
                                                            )
                                                        )
                                                    }

                                                    override fun onAdLoaded() {
                                                        AdAnalytics.instance.reportLoad(
                                                            DialogPageBinding.buildKey(
                                                                StringBuilder(),
                                                                "",
                                                                ""
                                                            )
                                                        )
                                                    }

                                                    override fun onAdFailed(adError: BaseError) {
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
                                                        AdArgChecker.checkArgs(
                                                            "",
                                                            "",
                                                            uuid,
                                                            "",
                                                            "",
                                                            adId,
                                                            "",
                                                            "",
                                                            requestId
                                                        )
                                                        AdAnalytics.instance.reportReward(
                                                            DialogPageBinding.buildKey(
                                                                StringBuilder(),
                                                                "",
                                                                ""
                                                            )
                                                        )
                                                        // In this listener only the follow-up ad's reward
                                                        // becomes the stored AdEvent that onInitialize
                                                        // reads.
                                                        FirstTaskStore.config = AdEvent(
                                                            uuid,
                                                            slotId,
                                                            platformId,
                                                            adId,
                                                            price,
                                                            adActivityTime
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                    }

                                    override fun onAdTimeout() {
                                    }
                                },
                                scope = dialog.lifecycleScope
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Timeout recovery, the same as AdLoadListener.onAdTimeout, but reached through the companion
     * accessors.
     */
    override fun onAdTimeout() {
        RewardDialog.getRewardDialogOf(dialog).dismissAllowingStateLoss()
        ToastHelper.show(
            "",
            "",
            ToastUtils
        )
        RewardDialog.getBindingOf(dialog).claimButton.isClickable = true
    }
}
