/*
 * Shows a full-screen, dimmed dialog that counts rewarded ads watched toward a limit of five and
 * hands a wallet reward to the controller once that limit is reached. Setup parses the reward item
 * from the arguments and seeds the view model with the coin, the wallet's ad count and the limit.
 * While the fragment is resumed, flow collectors redraw the progress views from the view model.
 * TaskRecord events from the event bus refresh the count, and a countdown tied to the wallet's
 * lastSyncTime repeats hourly. The claim button either delivers the reward or loads and shows a
 * rewarded ad.
 */
package app.ads3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads3.databinding.RewardAdDialog2Binding
import app.animation2.AdRequestHelper
import app.base.ControllerFragment
import app.device.AdCoroutineHelper
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import display.ScreenUtil
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.time.ServerClock
import app.device.ToastUtils as Toaster
import ad.listener.EventTracker
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog2 : ControllerFragment<RewardAdDialog2Binding>() {

    private val viewModel: RewardAdViewModel by viewModels()
    /**
     * Set once in initViews and passed unchanged, even when null, to controller?.onWalletItem when
     * the limit is reached.
     */
    private var rewardItem: CoinBalance? = null

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.85f
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdDialog2Binding {
        return RewardAdDialog2Binding.inflate(inflater, container, false)
    }

    override fun initViews() {
        rewardItem = JsonConverter.parseCell(arguments?.getString(StringDecoder.decode("", "")))

        // A missing reward item falls back to zero coins rather than leaving the flow at its prior
        // value.
        viewModel.coin.value = rewardItem?.coin ?: 0
        viewModel.adCount.value = WalletManager.instance.getAdCount()
        // The limit of five matches the literal 5 and the "/5" text that the hourly check uses, so
        // changing one means changing all three.
        viewModel.maxAdCount.value = 5

        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.claimButton.setOnClickListener(::onClaimClick)

        // The count and the limit use separate coroutines because collect never returns, so a
        // second collect in the same block would never run. repeatOnLifecycle cancels collection
        // on pause and restarts it on each return to RESUMED.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.adCount.collect { updateProgress(it) }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.maxAdCount.collect { updateTotal(it) }
            }
        }
        // Each TaskRecord re-reads the count from the wallet into the view model, and the resumed
        // collector above redraws progress from it. Delivery runs on the main dispatcher only
        // while the fragment is at least STARTED.
        ServiceLocator.get(EventBus::class.java).subscribe(
            lifecycleOwner = this,
            eventName = TaskRecord::class.java.name,
            minActiveState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { _: TaskRecord ->
            viewModel.adCount.value = WalletManager.instance.getAdCount()
            // With a count of 3 and a limit of 5, the else branch builds its text around the
            // remaining number, 2.
            if (viewModel.adCount.value >= viewModel.maxAdCount.value) {
                ToastHelper.show("", "", ToastUtils)
            } else {
                val text = StringDecoder.decode("", "") +
                    (viewModel.maxAdCount.value - viewModel.adCount.value) +
                    StringDecoder.decode("", "")
                Toaster.show(text)
            }
        }
        startHourlyCheck()
        binding.loadingView.showView()
        binding.loadingView.startAnimation()

        // The two-second delay runs inside lifecycleScope, so closing the dialog before it ends
        // cancels the ad load.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    /**
     * The percentage uses float math. A value of 2 with a limit of 5 gives 2 * 100 / 5 = 40. At or
     * above the limit, the done text replaces the progress group.
     */
    private suspend fun updateProgress(value: Int) {
        binding.progressText.text = "$value"
        binding.progressBar.progress = (value * 100f / viewModel.maxAdCount.value.toFloat()).toInt()
        if (value >= viewModel.maxAdCount.value) {
            binding.doneText.text = StringDecoder.decode("", "")
            binding.progressGroup.hideView()
        }
    }


    /**
     * Progress is recomputed against the new total so the bar stays consistent when the limit
     * changes after the count. A count of 3 with a total of 5 gives 60.
     */
    private suspend fun updateTotal(value: Int) {
        binding.totalText.text = "/$value"
        binding.progressBar.progress =
            (viewModel.adCount.value.toFloat() * 100f / value).toInt()
    }

    private fun startHourlyCheck() {
        lifecycleScope.launch {
            // One hour in milliseconds, used both for the window length and for the countdown.
            val hour = 3600000
            val walletManager = WalletManager.instance
            // Start a new one-hour window once the previous one has elapsed.
            if (walletManager.lastSyncTime + hour < ServerClock.serverTimeMillis()) {
                walletManager.lastSyncTime = ServerClock.serverTimeMillis()
            }
            // The countdown covers whatever is left of the window. With lastSyncTime ten minutes
            // in the past, 3,600,000 - 600,000 = 3,000,000 ms, which becomes 3000 seconds.
            AdCoroutineHelper.startCountdown(
                totalSeconds = ((walletManager.lastSyncTime + hour - ServerClock.serverTimeMillis()) / 1000).toInt(),
                scope = lifecycleScope,
                onTick = { secondsLeft ->
                    binding.timeText.text = ServerClock.formatDuration(secondsLeft) + StringDecoder.decode("", "")
                },
                onFinish = {
                    lifecycleScope.launch {
                        // totalSeconds was truncated to whole seconds, so the countdown can end up
                        // to a second before the window closes. Waiting one second lets the check
                        // below see the window as elapsed.
                        delay(1000)
                        val innerWalletManager = WalletManager.instance
                        if (innerWalletManager.lastSyncTime + hour <= ServerClock.serverTimeMillis()) {
                            // The count is lowered only while below five. The progress views are
                            // written directly here rather than through the view model.
                            if (innerWalletManager.getAdCount() < 5) {
                                innerWalletManager.decreaseAdCount()
                                binding.progressBar.progress = 0
                                binding.progressText.text = innerWalletManager.getAdCount().toString()
                                binding.totalText.text = "/5"
                            }
                            // The new window starts at the current server time, and the recursive
                            // call launches a fresh countdown for it.
                            innerWalletManager.lastSyncTime = ServerClock.serverTimeMillis()
                            startHourlyCheck()
                        }
                    }
                }
            )
        }
    }

    private fun loadAd() {
        // The ad is loaded at the load dimensions, and setSize switches it to the show dimensions
        // only after it has loaded.
        AdManager.Companion.instance.load(
            1040,
            resources.getDimension(R.dimen.ad_load_width).toInt(),
            resources.getDimension(R.dimen.ad_load_height).toInt(),
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    binding.adContainer.showView()
                    AdManager.Companion.instance.setSize(
                        1040,
                        width = resources.getDimension(R.dimen.ad_show_width).toInt(),
                        height = resources.getDimension(R.dimen.ad_show_height).toInt()
                    )
                    // requireActivity throws if the fragment is no longer attached when the load
                    // callback arrives.
                    val activity: FragmentActivity = requireActivity()
                    adFlyweight.show2(
                        activity = activity,
                        container = binding.adContainer,
                        listener = object : AdEventListener {
                            override fun onAdLoaded() {}
                            override fun onAdClosed() {}
                            override fun onAdFailed(adError: BaseError) {
                                binding.adContainer.hideView()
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
                                // The container is hidden after the argument check, on reward as
                                // well as on failure or timeout.
                                binding.adContainer.hideView()
                            }
                        }
                    )
                }

                override fun onAdTimeout() {
                    binding.adContainer.hideView()
                }
            },
            scope = lifecycleScope
        )
    }


    private fun onCancelClick(view: View) {
        // Dismissing with state loss allowed lets cancel work even after the host has saved its
        // instance state.
        dismissAllowingStateLoss()
    }

    private fun onClaimClick(view: View) {
        // Once the limit is reached, the dialog dismisses before the reward goes to the
        // controller. A null controller means nothing is delivered.
        if (viewModel.adCount.value >= viewModel.maxAdCount.value) {
            dismissAllowingStateLoss()
            controller?.onWalletItem(rewardItem)
        } else {
            // Below the limit, the click is reported and notifyDialogAffirm is called before the
            // ad load starts.
            EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
            notifyDialogAffirm()
            AdManager.Companion.instance.loadAd(
                2000,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        // If the fragment was detached while the ad loaded, the callback returns
                        // without showing anything.
                        val activity = activity ?: return
                        notifyDialogDismiss()
                        adFlyweight.show2(activity, binding.adLayout, object : AdEventListener {
                            override fun onAdLoaded() {
                                // Once the rewarded ad is displayed, the 1040 placement is shown
                                // again at full screen width with the top-margin height.
                                AdManager.Companion.instance.reshow(
                                    1040,
                                    ScreenUtil.getScreenWidth(activity).toInt(),
                                    resources.getDimension(R.dimen.ad_top_margin).toInt()
                                )
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdFailed(adError: BaseError) {
                                notifyDialogDismiss()
                                ToastHelper.show("", "", ToastUtils)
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
                                // After the check, the reward text is shown and a task starts with
                                // an AdEvent built from the callback's fields. A WalletPlaceholder
                                // is then passed through AdRequestHelper together with the event
                                // bus.
                                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                showWithText(StringDecoder.decode("", ""))
                                CompositeTaskManager.startTask(
                                    StringDecoder.decode("", ""),
                                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                                )
                                val placeholder = WalletPlaceholder()
                                val bus = ServiceLocator.get(EventBus::class.java)
                                val name = WalletPlaceholder::class.java.name
                                AdRequestHelper.requestAd("", "", name, bus, name, placeholder, 0L)
                            }
                        })
                    }

                    override fun onAdTimeout() {
                        // A load timeout takes the same dismiss-and-toast path as onAdFailed.
                        notifyDialogDismiss()
                        ToastHelper.show("", "", ToastUtils)
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from a full-screen ad, so
        // notifyDialogDismiss is called again then.
        notifyDialogDismiss()
    }
}

/** DialogHelper picks this dialog under this name for one channel. */
typealias RewardVideoDialog = RewardAdDialog2
