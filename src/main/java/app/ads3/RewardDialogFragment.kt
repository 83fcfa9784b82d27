package app.ads3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ControllerFragment
import app.device.AdCoroutineHelper
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder
import ad.core.FlyweightAd2
import ad.core.AdEventListener
import ad.listener.AdAnalytics
import ad.loader.AdManager
import ad.loader.AdLoadCallback
import ads.event.AdEvent
import app.animation2.AdRequestHelper
import app.error.codes.BaseError
import app.databinding.RewardDialogBinding
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen dialog that tracks progress toward a reward. remainFlow holds the count of watched
 * ads and limitFlow holds the target. Both are collected while the fragment is resumed to redraw
 * the counter and the progress bar. A claim either pays out through walletCallback once the count
 * reaches the limit, or loads a rewarded ad. That ad's reward posts a WalletPlaceholder event,
 * which the observer in initViews turns into a refreshed count and a toast.
 */
class RewardDialogFragment : ControllerFragment<RewardDialogBinding>() {
    private val viewModelLazy: RewardAdViewModel by viewModels()

    /**
     * Parsed from the arguments in initViews and passed unchanged to walletCallback on a full
     * claim. If parsing yields null, coinFlow starts at 0.
     */
    var rewardItem: CoinBalance? = null


    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Dims the window behind at 0.85, and getHeight and getWidth both return MATCH_PARENT so the
     * dialog fills the window.
     */
    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun getViewModel(): RewardAdViewModel = viewModelLazy

    override fun initViews() {

        // Must run before the flows are seeded, because coinFlow reads coin from this value.
        rewardItem = JsonConverter.parseCell(
            arguments?.getString(StringDecoder.decode("", ""))
        )

        // Seeds the view model before the collectors below start, so the first redraw already uses
        // the stored count and a limit of 5.
        getViewModel().coinFlow.value = rewardItem?.coin ?: 0
        getViewModel().remainFlow.value = WalletManager.getAdCount()
        getViewModel().limitFlow.value = 5

        binding.apply {
            closeButton.setOnClickListener(::onCloseClicked)
            claimButton.setOnClickListener(::onClaimClicked)

            // 监听count变化
            lifecycleScope.launchWhenResumed {
                // Collection stops whenever the fragment leaves RESUMED and starts again on the
                // next resume, so the counter only updates while the dialog is in front.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    getViewModel().remainFlow.collect { updateProgress(it) }
                }
            }

            // 监听limit变化
            lifecycleScope.launchWhenResumed {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    getViewModel().limitFlow.collect { updateLimitText(it) }
                }
            }
        }

        // 收到事件后刷新计数
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            WalletPlaceholder::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: WalletPlaceholder ->
            getViewModel().remainFlow.value = WalletManager.getAdCount()
            // On each event the count is re-read from WalletManager. With limit 5 and count 3, the
            // toast is built around a remaining count of 2. With count 5 or more, ToastHelper
            // shows its message instead.
            if (getViewModel().remainFlow.value >= getViewModel().limitFlow.value) {
                ToastHelper.show("", "", ToastUtils)
            } else {
                val remainCount = getViewModel().limitFlow.value - getViewModel().remainFlow.value
                ToastUtils.showText(
                    StringDecoder.decode("", "") + remainCount + StringDecoder.decode("", "")
                )
            }
        }

        // Starts the hourly countdown that can lower the stored count. It needs binding, which is
        // ready at this point.
        startHourlyTimer()

        // 开始动画
        binding.adView.showView()
        binding.adView.startAnimation()
    }

    /** 更新进度条和文本 */
    private fun updateProgress(count: Int) {
        binding.apply {
            countText.text = "$count"
            // Percentage of the limit, truncated to Int. For example, count 3 of limit 5 gives 300
            // / 5 = 60.
            progressBar.progress = ((count * 100f) / getViewModel().limitFlow.value).toInt()

            // At or above the limit, limitText is replaced and the content group is hidden. This
            // matches onClaimClicked paying out instead of loading another ad.
            if (count >= getViewModel().limitFlow.value) {
                limitText.text = StringDecoder.decode("", "")
                contentGroup.hideView()
            }
        }
    }

    /** 更新分母文本和进度条 */
    private fun updateLimitText(limit: Int) {
        // Recomputes the bar from the current count when the limit changes. For example, count 2
        // with a new limit of 4 gives 50.
        binding.slashText.text = "/$limit"
        binding.progressBar.progress =
            ((getViewModel().remainFlow.value * 100f) / limit).toInt()
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onClaimClicked(v: View) {
        // Uses the same threshold as updateProgress. At the limit, the dialog closes and
        // rewardItem goes to walletCallback; below it, a click is reported and an ad is requested.
        if (getViewModel().remainFlow.value >= getViewModel().limitFlow.value) {
            dismissAllowingStateLoss();
            walletCallback?.onWalletItem(rewardItem)
        } else {
            AdAnalytics.reportClick(
                StringDecoder.decode("", ""),
            );

            // Paired with notifyDialogDismiss on every later outcome: ad loaded, show failed, load
            // timed out, and also in onResume.
            notifyDialogAffirm()

            AdManager.AdPlacement.rewardPlacement().loadAd(
                2000,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        // If the fragment is no longer attached to an activity when the ad
                        // arrives, the ad is dropped without being shown.
                        val ctx = activity ?: return
                        notifyDialogDismiss()
                        adFlyweight.show2(ctx, binding.adContainer, object : AdEventListener {
                            override fun onAdLoaded() {
                                val adP = AdManager.AdPlacement.rewardPlacement()
                                // Records the slot when the ad displays, using a dimension
                                // resource converted to pixels and truncated to Int.
                                adP.trackSlot(1040, resources.getDimension(R.dimen.DdddD4dd985).toInt())
                            }

                            override fun onAdFailed(adError: BaseError) {
                                notifyDialogDismiss()
                                ToastHelper.show("", "", ToastUtils)
                            }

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
                                // The reward path shows a message and starts a task carrying the
                                // ad's details (requestId is not included). It then posts a
                                // WalletPlaceholder through AdRequestHelper on the event bus,
                                // which reaches the observer in initViews and refreshes the count.
                                showWithText(StringDecoder.decode("", ""));
                                CompositeTaskManager.startTask(
                                    StringDecoder.decode("", ""),
                                    AdEvent(
                                        uuid,
                                        slotId,
                                        platformId,
                                        adId,
                                        price,
                                        adActivityTime,
                                    )
                                )

                                val event = WalletPlaceholder()
                                val eventBus = ServiceLocator.get(EventBus::class.java)
                                val name = WalletPlaceholder::class.java.name
                                AdRequestHelper.requestAd("", "", name, eventBus, name, event, 0L)
                            }
                        })
                    }

                    override fun onAdTimeout() {
                        notifyDialogDismiss()
                        ToastHelper.show("", "", ToastUtils)
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    /** 按小时倒计时，到点后UI进度回到0 */
    fun startHourlyTimer() {
        lifecycleScope.launch {
            // If the stored sync time is more than an hour old, a new window starts now. Otherwise
            // the current window continues, so reopening the dialog resumes the same countdown.
            if (WalletManager.lastSyncTime + 3600_000L < ServerClock.serverTimeMillis()) {
                WalletManager.lastSyncTime = ServerClock.serverTimeMillis()
            }

            // Seconds left in the hour. For example, a sync 1,200,000 ms ago gives (3,600,000 −
            // 1,200,000) / 1000 = 2400.
            val mil = ((WalletManager.lastSyncTime + 3600000L - ServerClock.serverTimeMillis()) / 1000).toInt()

            // onTick writes the formatted remaining time, and the trailing lambda runs when the
            // timer finishes.
            AdCoroutineHelper.runTimer(
                durationSeconds = mil,
                lifecycleCoroutineScope = lifecycleScope,
                onTick = {
                    binding.hourText.text = ServerClock.formatDuration(it) + StringDecoder.decode("", "");
                }
            ) {

                lifecycleScope.launch {
                    // Waits one second before rechecking, so the server clock has passed the hour
                    // mark for the <= test.
                    delay(1000L)
                    if (WalletManager.lastSyncTime + 3600_000L <= ServerClock.serverTimeMillis()) {
                        // Only when the count is below 5 does it decrease the count and reset the
                        // bar to 0 with a fixed /5 label. In every case lastSyncTime moves to now
                        // and startHourlyTimer runs again for the next hour.
                        if (WalletManager.getAdCount() < 5) {
                            WalletManager.decreaseAdCount()
                            binding.progressBar.progress = 0
                            binding.countText.text = "${WalletManager.getAdCount()}"
                            binding.slashText.text = "/5"
                        }
                        WalletManager.lastSyncTime = ServerClock.serverTimeMillis()

                        startHourlyTimer()
                    }
                }

            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding {
        // Passes false for attachToParent, so the inflater does not attach the root to container;
        // the caller places the view.
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Clears the dialog state when the fragment resumes, for example after a full-screen ad
        // closes.
        notifyDialogDismiss()
    }
}

/** The reward dialog DialogHelper falls back to. */
typealias FallbackRewardDialog = RewardDialogFragment
