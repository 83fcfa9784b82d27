/*
 * Shows a full-screen reward dialog for one task position that cannot be cancelled by back or
 * outside taps. Tapping the coin button requests the slot-2000 ad, and that ad's reward callback
 * starts the task through CompositeTaskManager. Event-bus messages drive the rest. A matching
 * TaskRecord either shows the ad in adSlotId or calls addCoins, which animates the amount and
 * progress and posts TaskReward and RewardProgress. A TaskReward event can start
 * countdownInterval, whose finish loads a banner into adContainer, and onFocusChanged pauses and
 * resumes that countdown.
 */
package app.animation2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import app.ads.AdSettings
import app.ads3.CoinFlowSource
import app.databinding.TaskRewardBinding
import app.device.AppContext
import app.log.DebugLogger
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.log.AppLogger
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.task2.TaskReward
import app.task2.TaskRewards
import app.util2.StringDecoder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.timer.Interval
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskRewardDialog : BaseRewardDialog<TaskRewardBinding>(), AdLoadCallback, AdEventListener {
    companion object Factory {
        /**
         * Packs both values into arguments. The keys must match the ones the lazy readers below
         * use, or those readers fall back to their defaults.
         */
        fun newInstance(
            taskPosition: String,
            novice: Boolean = false
        ): TaskRewardDialog = TaskRewardDialog().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), taskPosition)
                putBoolean(StringDecoder.decode("", ""), novice)
            }
        }
    }

    /**
     * Set to true in initViews; no code in this class assigns it anything else.
     */
    var isClosing = false
    /**
     * Read only by the TaskRecord handler. While it is null, that handler always takes the
     * addCoins branch.
     */
    private var adSlotId: Int? = null

    /**
     * Lazy, so arguments are read on first use, after newInstance has set them. A missing bundle
     * or key yields the decoded fallback.
     */
    private val taskPosition: String by lazy { arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "") }
    /**
     * Falls back to false both when arguments is null and when the key is absent.
     */
    val novice: Boolean by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }

    /**
     * Started only by the TaskReward handler and only when it is not already running.
     * onFocusChanged pauses and resumes it.
     */
    private val countdownInterval by lazy {
        Interval(4, 1, TimeUnit.SECONDS).apply {
            subscribe {
                binding.coinLayout.timeCountdownProgress.text =
                    String.format(StringDecoder.decode("DljljKjjj", "hcziis"), it / 1000 + 1)
            }
            // When the countdown completes, the banner ad goes into adContainer.
            finish {
                loadRewardAd()
            }
        }
    }

    /** The close countdown the intro animation starts (CoroutineLaunchListener): its text counts down, then the dialog closes. */
    val countdown by lazy {
        Interval(4, 1, TimeUnit.SECONDS).subscribe(CountdownTextUpdater(this)).finish(CountdownFinishHandler(this))
    }

    private var firstResume = true

    /**
     * Preloads slot 1041, the slot loadRewardAd later loads. After 5 seconds it shows slot 1020
     * only if AdSettings.isEnabled() is false. The delay runs in lifecycleScope, so it is
     * cancelled when the dialog is destroyed.
     */
    override fun onAdLoaded() {
        AdAnalytics.EventTracker.instance
            .reportLoaded(getScreenName() + StringDecoder.decode("", ""))
        AdManager.AdPlacement.manager().preloadAd(
            1041,
            AppContext.appContext!!.resources.getDimension(com.app.mobile.ui.core.R.dimen.ad_width).toInt(),
            0
        )
        lifecycleScope.launch {
            delay(5000L)
            if (!AdSettings.isEnabled()) {
                AdAnalytics.EventTracker.instance
                    .reportConfirm(getScreenName() + StringDecoder.decode("", ""))
                AdManager.AdPlacement.manager().showAd(1020, callback = RewardAdLoader(this@TaskRewardDialog), scope = lifecycleScope)
            }
        }
    }

    /**
     * Dismissal is notified before the ad is shown over binding.root, with this dialog as event
     * listener. Slot 1020 is then hidden.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        notifyDialogDismiss()
        AdAnalytics.EventTracker.instance
            .reportShow(getScreenName() + StringDecoder.decode("", ""))
        // If the dialog is detached, activity is null and no ad is shown, but hideAd(1020) still
        // runs.
        activity?.let {
            adFlyweight.show2(
                it,
                binding.root,
                this
            )
        }
        AdManager.AdPlacement.manager().hideAd(1020)
    }

    /**
     * Re-enables the coin button that the click handler disabled, so the user can retry.
     */
    override fun onAdFailed(adError: BaseError) {
        ToastHelper.show("", "", DebugLogger)
        binding.coinButton.isClickable = true
    }

    /**
     * Unlike a failure, a timeout also notifies dismissal before re-enabling the button.
     */
    override fun onAdTimeout() {
        DebugLogger.log(StringDecoder.decode("", ""))
        notifyDialogDismiss()
        binding.coinButton.isClickable = true
    }

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long, requestId: String
    ) {
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

        AdAnalytics.EventTracker.instance
            .reportReward(getScreenName() + StringDecoder.decode("", ""))
        showWithText(StringDecoder.decode("", ""))

        // The AdEvent carries the callback's values except requestId, which only reaches the
        // argument check.
        CompositeTaskManager.startTask(taskPosition, AdEvent(
            uuid,
            slotId, platformId, adId,
            price,
            adActivityTime))
    }

    override fun onAdClosed() {

    }

    /**
     * The same screen name prefixes every analytics report from this dialog, so novice and regular
     * dialogs report separately.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode(if (novice) "" else "", "")
    }

    override fun getDimAmount() = 0.9f
    override fun getHeight() = LinearLayout.LayoutParams.MATCH_PARENT
    override fun getWidth() = LinearLayout.LayoutParams.MATCH_PARENT
    override fun initViews() {
        isClosing = true
        dialog?.window?.setType(99)

        observeCoinFlow()


        // Waits until resumed, then fades the mask from 0.1 to 1 alpha over 300 ms. Only after the
        // fade ends does the coin button start pulsing.
        lifecycleScope.launchWhenResumed {
            binding.maskView.showView()
            val animator = ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300
                addUpdateListener {
                    binding.maskView.alpha=it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        createPulseAnimator(binding.coinButton).start()
                    }
                })
            }
            animator.start()
        }
        AdManager.AdPlacement.manager().hideAd(2000)
        // With both flags off, the dialog closes only through the close button or the ad flows.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        binding.coinButton.setOnClickListener {
            // Blocks repeat ad requests while one is pending. onAdFailed and onAdTimeout turn it
            // back on.
            it.isClickable = false
            notifyDialogAffirm()
            AdAnalytics.EventTracker.instance
                .reportClick(getScreenName() + StringDecoder.decode("", ""))
            AdAnalytics.EventTracker.instance
                .reportConfirm(getScreenName() + StringDecoder.decode("", ""))
            AdManager.AdPlacement.manager().showAd(2000, callback = this, scope = lifecycleScope)
        }
        binding.closeButton.setOnClickListener {
            AdAnalytics.EventTracker.instance
                .reportClick(getScreenName() + StringDecoder.decode("", ""))
            it.hideView()
            // NoviceState is posted before dismissal, so subscribers learn the novice flag even
            // though the dialog then goes away. dismissAllowingStateLoss also works after state
            // has been saved.
            ServiceLocator.getService(EventBus::class.java)
                .post(NoviceState::class.java.name, NoviceState(novice), 0L)
            dismissAllowingStateLoss()
        }
        // Tied to this dialog's lifecycle at STARTED and delivered on Main.immediate.
        ServiceLocator.getService(EventBus::class.java).subscribe<TaskReward>(
            this,
            TaskReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                delay(1500)
                // After 1.5 s it continues only if convertText has focus or some task whose
                // position starts with taskPosition has a non-zero curVal. For example, with no
                // focus and every matching curVal at 0, it returns and the countdown never starts.
                if (!binding.convertText.hasFocus() && Task1.taskList.none { task -> task.getPosition().startsWith(taskPosition) && task.curVal != 0 }) return@launch
                // The guard keeps a second TaskReward from restarting a countdown that is already
                // running.
                if (!countdownInterval.isRunning) countdownInterval.start()
            }
        }
        ServiceLocator.getService(EventBus::class.java)
            .subscribe<TaskRecord>(
                this,
                TaskRecord::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            )
            {
                // This delayed hint check runs on its own. The position check below runs at once,
                // without waiting for it.
                lifecycleScope.launch {
                    delay(1500)
                    if (!binding.convertText.hasFocus()) return@launch
                    // The hint shows for 3.2 s only when progress is at least 100, the dialog is
                    // not novice, the coin info is visible and the currency state is COIN.
                    if (TaskRewards.currentProgress >= 100f && !novice)
                        if (binding.coinLayout.coinInfoLayout.isVisible && CurrencyStateManager.currentState == CurrencyStateManager.State.COIN) {
                            binding.popHintLayout.showView()
                            lifecycleScope.launch {
                                delay(3200)
                                binding.popHintLayout.hideView()
                            }
                        }
                }
                // Only records for this dialog's position count. A ready ad is shown with
                // AdReadyListener; otherwise coins are added directly.
                if (it.position == taskPosition) {
                    if (adSlotId != null && AdManager.AdPlacement.manager()
                            .isAdReady(adSlotId!!, 0, 0)
                    ) {
                        AdManager.AdPlacement.manager()
                            .showAd(adSlotId!!, callback = AdReadyListener(this, it), scope = lifecycleScope)
                    } else addCoins(it.reward)
                }
            }

        lifecycleScope.launch {
            // focusPollTask restarts each time the lifecycle reaches CREATED and is cancelled when
            // it falls below.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { focusPollTask(this@TaskRewardDialog) }
        }
    }

    /**
     * Scales every given view between 1 and 1.1, reversing every 500 ms without end. All the views
     * share one scale value.
     */
    fun createPulseAnimator(vararg btnViews:View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                btnViews.forEach { view ->
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * rewardListener is notified at once. The display waits for resume: show the amount, wait 1.5
     * s, toast, then post TaskReward. That post also reaches this dialog's own TaskReward handler
     * and may start the countdown. After 0.5 s more, the progress animates to futureProgress.
     */
    fun addCoins(coinNum: Int) {
        rewardListener?.onReward()
        lifecycleScope.launchWhenResumed {
            binding.coinLayout.coinLayout.showView()
            binding.coinLayout.coinNumberText.text = coinNum.toString()
            delay(1500)
            ToastHelper.show("", "", DebugLogger)
            ServiceLocator.getService(EventBus::class.java).post(
                TaskReward::class.java.name,
                TaskReward(coinNum)
            )
            delay(500)
            binding.coinLayout.coinInfoLayout.showView()
            binding.coinLayout.circularProgressIndicator.setCurrentProgressWithAnimation(
                TaskRewards.futureProgress,
                {
                    // The format template is chosen by currency state: RMB gets one template,
                    // every other state gets the other.
                    binding.convertText.text = String.format(
                        if (CurrencyStateManager.currentState == CurrencyStateManager.State.RMB) StringDecoder.decode("saRdtu","VYYUyzayZ") else StringDecoder.decode("EtmyCH","LMMVnh"),
                        TaskRewards.futureProgress
                    )
                },
                {
                    binding.popHintLayout.showView()
                }
            )
            // Launched after the progress call returns. After 3.2 s it hides the hint and reports
            // whether futureProgress reached 100. For example, 100f posts RewardProgress(true) and
            // 99.5f posts false.
            lifecycleScope.launch {
                delay(3200)
                binding.popHintLayout.hideView()
                if (TaskRewards.futureProgress >= 100f)
                    ServiceLocator.getService(EventBus::class.java)
                        .post(
                            RewardProgress::class.java.name,
                            RewardProgress(true)
                        )
                else ServiceLocator.getService(EventBus::class.java)
                    .post(
                        RewardProgress::class.java.name,
                        RewardProgress(false)
                    )
            }
        }
    }

    /**
     * Collects for the dialog's lifetime. Each emission also passes whether futureProgress still
     * differs from currentProgress.
     */
    private fun observeCoinFlow(){
        lifecycleScope.launch {
            CoinFlowSource
                .source()
                .coinFlow()
                .collect {
                    com.app.mobile.ui.core.databinding.PanelView.handleProgressAnimation(this@TaskRewardDialog,
                        binding.progressView.getBinding(), it, TaskRewards.futureProgress!=TaskRewards.currentProgress)
                }
        }
    }
    fun onFocusChanged(hasFocus:Boolean){
        if (hasFocus) {
            AppLogger.log(StringDecoder.decode("", ""))
            countdownInterval.resume()
        } else {
            AppLogger.log(StringDecoder.decode("", ""))
            countdownInterval.pause()
        }
    }
    /**
     * Uses slot 1041, the slot onAdLoaded preloads. The banner is shown into adContainer with no
     * event listener, and a timeout is ignored.
     */
    fun loadRewardAd(){
        AdManager.AdPlacement.manager().loadAd(
            1041,
            resources.getDimension(com.app.mobile.ui.core.R.dimen.ad_width).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    activity?.let {
                        adFlyweight.show2(it, binding.adContainer, null)
                    }
                }

                override fun onAdTimeout() {
                }
            },
            lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume)
            firstResume = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TaskRewardBinding {
        // attachToParent is false, so inflation does not add the view to container.
        return TaskRewardBinding.inflate(
            inflater,
            container,
            false
        )
    }

}
