/*
 * Runs a non-cancellable reward panel that counts up a configured reward. From the panel, the user
 * can confirm, which finishes the composite task and closes it, or skip, which opens a waiting
 * dialog and loads an ad. The listener classes react to ad events: AdDismissCallback closes the
 * waiting dialog, stores reward data in FirstTaskStore.config and, after five seconds, may request
 * another ad shown through AdShowCallback. onInitialize starts a server task with that stored
 * config, finishes the composite task and records server time. The callbacks reach the fragment's
 * views and dialog only through bindingOf and dialogOf.
 */
package app.ads2

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.ads3.WalletManager
import app.base.AppForegroundTracker
import app.device.AppContext
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import com.app.mobile.ui.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.listener.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.WalletInfo
import app.device.AppUtils
import app.device.ToastUtils
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.sound.SoundPlayer
import com.app.mobile.ui.core.showTypedDialog

/**
 * 广告加载完成后，在当前前台 Activity 的容器中展示广告。
 */
class AdShowCallback(private val fragment: RewardDialogFragment) : AdLoadCallback {

    /**
     * Reports the show, then places the ad in the fragment's container only when a foreground
     * Activity exists. With no such Activity the loaded ad is not shown here. Its events go to
     * AdEventLogger.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.reportShow(StringDecoder.decode("", ""))
        val currentActivity = AppForegroundTracker.instance.currentActivity
        if (currentActivity != null) {
            adFlyweight.show2(currentActivity, fragment.bindingOf().container, AdEventLogger())
        }
    }

    /**
     * A timeout is ignored, so no retry or message follows a missed load.
     */
    override fun onAdTimeout() {
    }


}

/**
 * 仅记录广告事件的监听器。
 */
class AdEventLogger : AdEventListener {

    override fun onAdClosed() {
        AdAnalytics.reportEvent(StringDecoder.decode("", ""))
    }

    override fun onAdFailed(adError: BaseError) {
    }

    override fun onAdLoaded() {
        AdAnalytics.reportEvent(StringDecoder.decode("", ""))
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
        // Unlike AdDismissCallback, the reward is only checked and reported; nothing is written to
        // FirstTaskStore.
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        AdAnalytics.reportReward(StringDecoder.decode("", ""))

        AdManager.getInstance().trackEvent(1020)
    }
}

/**
 * 激励视频广告的监听器：关闭等待弹窗，并保存奖励信息。
 */
class AdDismissCallback(private val fragment: RewardDialogFragment, private val activity: Activity) :
    AdEventListener {

    override fun onAdClosed() {
        AdAnalytics.reportClose(StringDecoder.decode("", ""))
    }

    /**
     * Undoes the waiting state: it closes the dialog, shows an error and makes skipButton
     * clickable again, since the skip handler disabled it.
     */
    override fun onAdFailed(adError: BaseError) {
        val dialog = fragment.dialogOf()
        dialog.dismissAllowingStateLoss()
        ToastHelper.showError("", "", AppContext)
        fragment.bindingOf().skipButton.isClickable = true
    }

    override fun onAdLoaded() {
        val dialog = fragment.dialogOf()
        dialog.dismissAllowingStateLoss()
        fragment.markLaunched()

        AdAnalytics.reportEvent(StringDecoder.decode("", ""))

        // Runs in the fragment's lifecycleScope, so the delayed follow-up is cancelled if the
        // fragment is destroyed during the five-second wait.
        fragment.lifecycleScope.launch {
            AdManager.getInstance().trackEvent(
                1040,
                activity.resources.getDimension(R.dimen.ad_dimension)
                    .toInt()
            )

            AdManager.getInstance().trackEvent(1020)

            // 等待 5 秒后，若条件不满足则再请求一次广告
            delay(5000)
            // The fallback request is made only when AdSettings.isEnabled() is false at the end of
            // the wait; true ends the coroutine here.
            if (AdSettings.isEnabled()) return@launch

            AdAnalytics.reportFallback(StringDecoder.decode("", ""))

            // The result goes to AdShowCallback, which reads the fragment's binding when it shows
            // the ad.
            AdManager.getInstance().trackEventWithCallback(
                1022,
                callback = AdShowCallback(fragment),
                scope = fragment.lifecycleScope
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
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        AdAnalytics.reportReward(StringDecoder.decode("", ""))

        // Each reward overwrites the previous value, and this is the value onInitialize passes to
        // startTask.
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

/**
 * 完成任务并记录本次同步的服务器时间。
 */
class AdStartLambda : suspend (CoroutineScope) -> Unit {

    /**
     * Marks the composite task finished, then stamps WalletManager.lastSyncTime with server time
     * rather than device time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        CompositeTaskManager.finishTask(true)
        WalletManager.lastSyncTime = ServerClock.serverTimeMillis()
    }
}

class RewardDialogFragment : BaseBindingFragment<WalletInfo>() {

    /**
     * Created on first access and then reused, so showCompletionDialog and every callback that
     * dismisses it act on one instance.
     */
    val rewardDialog: BaseBindingDialogFragment<*> by lazy {
        ViewSupplier()
    }

    /**
     * Lazy because binding.pulseImage must exist first. It is first touched when the intro fade
     * ends, or in the skip handler, which creates it only to cancel it if the user taps early.
     */
    private val pulseAnimator: Animator by lazy { createPulseAnimator(binding.pulseImage) }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getGravity(): Int {
        return 48
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        binding.confirmButton.setOnClickListener {
            EventTracker.reportPause(
                this@RewardDialogFragment.getScreenName() + StringDecoder.decode("", "")
            )
            // Disabling skip keeps a tap during the close from also starting the ad path.
            binding.skipButton.isClickable = false
            val listener = closeDismissListener
            if (listener != null) {
                listener.run()
            }
            CompositeTaskManager.finishTask(true, false)
            dismissAllowingStateLoss()
        }
        // The counter first shows a placeholder sized from the count divided by 100. For example,
        // 12800 gives 128, which has three characters, so zerosOf(3) is used. The real value is
        // animated in after the fade.
        val noviceReward = AppConfigManager.limits.count
        if (noviceReward % 100 == 0) {
            binding.counterView.setValue(
                FirstTaskStore.zerosOf((noviceReward / 100).toString().length),
                false
            )
        } else {
            // Integer and fractional parts are shown as placeholders of matching length
            val parts = (noviceReward / 100.0f).toString()
                .split(StringDecoder.decode("", ""))
            // For 1250, 1250 / 100.0f is 12.5f, and the lengths of the two split pieces size the
            // placeholder.
            binding.counterView.setValue(
                "${FirstTaskStore.zerosOf(parts[0].length)}.${FirstTaskStore.zerosOf(parts[1].length)}",
                false
            )
        }

        // Exactly 12800 plays one sound; every other count plays the other.
        if (noviceReward == 12800) {
            SoundPlayer.play(R.raw.AaaAa6aa578)
        } else {
            SoundPlayer.play(R.raw.AaaAaaa1692)
        }
        // After 500 ms the reward view fades from alpha 0.2 to 1.0 over 150 ms. The pulse and the
        // counter run-up start only once that fade ends.
        lifecycleScope.launch {
            delay(500)
            binding.rewardView.showView()
            val animator = ValueAnimator.ofFloat(0.2f, 1.0f).setDuration(150)
            animator.addUpdateListener {
                binding.rewardView.setAlpha(
                    animator.getAnimatedValue() as Float
                )
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator.start()
                    // Animates toward the raw count, not the value divided by 100 that sized the
                    // placeholder.
                    binding.counterView.animateTo(noviceReward.toFloat())
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }
        // Disabled at once to block repeat taps. AdDismissCallback.onAdFailed and the load timeout
        // in showCompletionDialog make it clickable again.
        binding.skipButton.setOnClickListener { view ->
            view.setClickable(false)
            pulseAnimator.cancel()
            binding.rewardLayout.hideView()
            showCompletionDialog()
        }
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onInitialize() {
        val adRecord: AdReward? = FirstTaskStore.loadAdRecord()
        val redPacketId: String
        // The first id is used only for a stored record with a price above 3000000. A price of
        // 3000001 takes it, while exactly 3000000 or a missing record takes the second id.
        val equalsAmount = (adRecord != null && adRecord.price > 3000000)
        if (equalsAmount == true) {

            redPacketId = StringDecoder.decode("", "")
        } else {
            redPacketId = StringDecoder.decode("", "")
        }


        // Passes whatever FirstTaskStore.config currently holds, as written by
        // AdDismissCallback.onAdRewarded.
        CompositeTaskManager.serverTaskManager
            .startTask(redPacketId, FirstTaskStore.config)


        lifecycleScope.launch(block = AdStartLambda())
        requireActivity().showTypedDialog()
        // Dismisses this fragment 300 ms after requesting the typed dialog on the activity.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Scales every given view between 1.0 and 1.1 and back, 500 ms each way, without end. It stops
     * only through cancel, which in this code only the skip handler calls.
     */
    fun createPulseAnimator(vararg buttonView: View): Animator {
        val animator = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
        animator.addUpdateListener { animation: ValueAnimator ->
            val scale = (animation.getAnimatedValue() as Float)
            val info = buttonView
            for (view in info) {
                view.setScaleX(scale)
                view.setScaleY(scale)
            }
        }
        return animator
    }

    fun loadBannerAd() {
        // Width is the screen width minus a dimension truncated to whole pixels. For example, 1080
        // minus 32.7 gives 1080 - 32 = 1048.
        AdManager.getInstance().loadBanner(
            1040,
            AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.KuuK1463uuu)
                .toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    binding.adLayout.showView()
                    // getActivity is null once the fragment is detached. In that case the layout
                    // is already visible, but no ad is shown in it.
                    val activity = this@RewardDialogFragment.getActivity()
                    if (activity != null) {
                        ad.show2(activity, binding.adLayout, null)
                    }
                }

                override fun onAdTimeout() {
                }
            },
            lifecycleScope
        )
    }

    fun showCompletionDialog() {
        // Opens the waiting dialog first. The ad load that follows ends either in the loaded path
        // or in the timeout path, which closes the dialog again.
        rewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            // The mask is hidden 300 ms after the dialog opens, in its own coroutine that does not
            // wait for the ad.
            binding.maskView.makeInvisible()
        }
        EventTracker
            .reportLoaded(StringDecoder.decode("", ""))
        AdManager.getInstance().loadAd(
            2001,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    EventTracker
                        .reportSuccess(StringDecoder.decode("", ""))
                    AdManager.getInstance().showAd(1022)
                    // The rest of the show runs in delayedAdLambda, scoped to this fragment's
                    // lifecycle.
                    lifecycleScope.launch { delayedAdLambda(ad, this@RewardDialogFragment) }
                }

                override fun onAdTimeout() {
                    // Mirrors AdDismissCallback.onAdFailed: it closes the waiting dialog, shows a
                    // toast and re-enables skip so the user can try again.
                    rewardDialog.dismissAllowingStateLoss()
                    ToastHelper.showToast(
                        "",
                        "",
                        ToastUtils
                    )
                    binding.skipButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * bindingOf and dialogOf let the listener classes reach the binding and the waiting dialog
     * from outside the fragment.
     */
    fun bindingOf() = binding

    fun dialogOf() = rewardDialog

    companion object {
        fun bindingOf(fragment: RewardDialogFragment) = fragment.binding
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletInfo {
        // attachToParent is false because the fragment attaches the returned root view itself.
        return WalletInfo.inflate(inflater, container, false)
    }
}
