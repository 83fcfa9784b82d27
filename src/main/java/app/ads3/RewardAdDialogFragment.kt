/*
 * Shows a full-screen rewarded-video dialog that counts watched ads toward a cap of five and then
 * hands the reward config to the controller. initViews parses the config from the fragment
 * arguments, seeds the view model's coin, progress and maxCount holders, and wires the close and
 * watch buttons. Below the cap, the watch button loads an ad through AdManager and shows it in
 * adContainer. Two resume-bound collectors redraw the progress text, bar, button label and sound.
 * An event-bus observer reloads progress from WalletManager.adCount whenever a TaskRecord arrives.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.sound.PuzzleStore
import app.base.ControllerFragment
import app.databinding.RewardAdDialogBinding
import app.device.ToastUtils
import app.animation2.AdRequestHelper
import display.ScreenUtil
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.log.DebugLogger
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers

/**
 * 激励视频弹窗
 */
class RewardAdDialogFragment :
    ControllerFragment<RewardAdDialogBinding>() {

    /**
     * Stays null until initViews parses it; when it is null the coin falls back to 0 and null is
     * what reaches the controller.
     */
    private var rewardConfig: CoinBalance? = null
    private val viewModel: RewardAdViewModel by viewModels()

    /**
     * Lazy, so the sound player is created on the first playSound, pause or release call,
     * whichever comes first.
     */
    private val adManager:PuzzleStore by lazy { PuzzleStore() }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, and getHeight returns the same.
     */
    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun initViews() {
        // The reward config arrives as a string argument and is converted here before any view
        // model value is set.
        rewardConfig = JsonConverter.parseCell(arguments?.getString(StringDecoder.decode("", "")))

        viewModel.coin.value = rewardConfig?.coin ?: 0
        viewModel.progress.value = WalletManager.adCount
        // The cap is fixed at 5, so each watched ad moves the bar by 20 percent; with progress 3
        // the bar shows 60.
        viewModel.maxCount.value = 5

        val spanString = SpannableString(getString(R.string.CCbbbbb7081))
        // Colours only the last two characters of the hint, so the string resource must be at
        // least two characters long or setSpan gets a negative start.
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
            spanString.length - 2,
            spanString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.hintText.text = spanString

        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }

        binding.btnWatch.setOnClickListener {
            // At or past the cap the button stops loading ads: it closes the dialog first and then
            // passes the parsed config to the controller, if one is attached.
            if (viewModel.progress.value >= viewModel.maxCount.value) {
                dismissAllowingStateLoss()
                controller?.onWalletItem(rewardConfig)
            } else {
                EventTracker.reportAction(StringDecoder.decode("", ""))
                notifyDialogAffirm()
                // The load is tied to lifecycleScope, so it belongs to this fragment's lifecycle.
                AdManager.getInstance().loadAd(
                    2000,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            // If the fragment has lost its activity by the time the ad loads, the
                            // ad is not shown and no dismiss notification is sent.
                            activity?.let { ctx ->
                                notifyDialogDismiss()
                                adFlyweight.show2(ctx, binding.adContainer, object : AdEventListener {
                                    override fun onAdClosed() {
                                    }

                                    override fun onAdLoaded() {
                                        // Runs once the shown ad reports loaded, and positions the
                                        // overlay from the status bar height and a dimension
                                        // resource.
                                        AdManager.getInstance().showOverlay(
                                            1040,
                                            ScreenUtil.getStatusBarHeight(ctx),
                                            resources.getDimension(R.dimen.DdddD4dd985)
                                                .toInt(),
                                        )

                                    }

                                    // Failure after show gets the same handling as a load timeout:
                                    // a dismiss notification and a toast.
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
                                        requestId: String,
                                    ) {
                                        // Progress is not incremented here; the on-screen count
                                        // changes only when the TaskRecord observer below rereads
                                        // WalletManager.adCount.
                                        AdArgChecker.checkArgs(
                                            "", "", uuid, "",
                                            "", adId, "",
                                            "", requestId
                                        )
                                        showWithText(StringDecoder.decode("", ""))
                                        // Starts a task that carries the reward details (uuid,
                                        // slot, platform, ad id, price, activity time) as an
                                        // AdEvent.
                                        CompositeTaskManager.startTask(
                                            StringDecoder.decode("", ""),
                                            AdEvent(
                                                uuid,
                                                slotId,
                                                platformId,
                                                adId,
                                                price,
                                                adActivityTime
                                            )
                                        )
                                        val event = WalletPlaceholder()
                                        val eventBus = ServiceLocator.get(EventBus::class.java)
                                        val name = WalletPlaceholder::class.java.name
                                        AdRequestHelper.requestAd("", "", name, eventBus, name, event, 0L)
                                    }
                                })
                            }
                        }

                        // A timeout reaches neither show2 nor its listener, so the dismiss and
                        // toast are done here.
                        override fun onAdTimeout() {
                            notifyDialogDismiss()
                            ToastHelper.show("", "", ToastUtils)
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }

        // repeatOnLifecycle cancels collection on pause and restarts it on every resume, so any
        // value the holder emits on a new collection plays a sound again.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.progress.collect {
                    binding.progressText.text = it.toString()
                    binding.progressBar.progress =
                        (it * 100f / viewModel.maxCount.value.toFloat()).toInt()
                    // Reaching the cap plays one fixed sound and relabels the button; below it,
                    // one of two sounds is picked at random.
                    if (it >= viewModel.maxCount.value) {
                        adManager.playSound(R.raw.B1xx777xxBx, 0)
                        binding.btnWatch.text = StringDecoder.decode("", "")
                    } else {
                        // Use Kotlin's Random to pick 1 or 2 and play the corresponding sound
                        val sound = (1..2).random()
                        when (sound) {
                            1 -> adManager.playSound(R.raw.B2133xxxxBx, 0)
                            2 -> adManager.playSound(R.raw.B2Bx20xxxx, 0)
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The bar is recomputed here as well because its percent depends on both values; a
                // zero maxCount makes the float division yield infinity or NaN before toInt.
                viewModel.maxCount.collect {
                    binding.maxText.text = "/$it"
                    binding.progressBar.progress =
                        ((viewModel.progress.value.toFloat() * 100f) / it).toInt()
                }
            }
        }

        val eventBus = ServiceLocator.get(EventBus::class.java)
        val name = TaskRecord::class.java.name
        // Bound to this fragment with STARTED as the minimum state and delivered on
        // Main.immediate.
        eventBus.observe(
            this,
            name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRecord ->
            viewModel.progress.value = WalletManager.adCount
            // The remaining count is max minus progress; with 5 and 3 the logged message contains
            // 2.
            if (viewModel.progress.value >= viewModel.maxCount.value) {
                ToastHelper.show("", "", ToastUtils)
            } else {
                DebugLogger.log(
                    StringDecoder.decode("", "") +
                        "${viewModel.maxCount.value - viewModel.progress.value}" +
                        StringDecoder.decode("", "")
                )
            }
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdDialogBinding {
        // Passes false so the binding is inflated with the container's layout params without being
        // added to it.
        return RewardAdDialogBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the sound player when the fragment is destroyed.
        adManager.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback while the dialog is not in front.
        adManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, repeating the same dismiss notification that the ad load, failure
        // and timeout paths send.
        notifyDialogDismiss()
    }
}
