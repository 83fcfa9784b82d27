/*
 * A dialog that cannot be cancelled reveals its real views and runs fade and pull animations on
 * staggered coroutine delays. It also starts the task tracker and, half a second later, queues one
 * interstitial request with the ad manager. When that ad loads, AdShowListener reports a show and
 * displays the ad inside the dialog's ad container. Its nested ShowEventListener then reports load
 * and reward events. isAdShown stops a second request from being queued and is cleared again if
 * the manager reports itself locked.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.lifecycle.lifecycleScope
import app.base.AppForegroundTracker
import app.base.BaseBindingDialogFragment
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import com.app.mobile.ui.core.createDialogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialogFragment : BaseBindingDialogFragment<DialogLoadingBinding>() {

    /** 广告是否已展示，防止重复加载/展示 */
    private var isAdShown = false

    private val dialogHelper by lazy { createDialogHelper() }

    override fun getLayoutResId(): Int = R.layout.dialog_loading

    override fun initViews() {
        // ObjectAnimator drives the "padding" property by calling setPadding on this adapter,
        // which maps 1 to 0 onto alphaView.percentage and invalidates so the view redraws each
        // frame.
        val openPullAnim = ObjectAnimator.ofFloat(object : AlphaView{
            override fun getPadding(): Float = binding.alphaView.percentage
            override fun setPadding(value: Float) {
                    binding.alphaView.percentage = value
                    binding.alphaView.invalidate()
            }
        }, "padding", 1f, 0f)
        openPullAnim.duration = 300

        val openAlphaAnim = ObjectAnimator.ofFloat(binding.alphaView, "alpha", 1f, 0.3f)
        openAlphaAnim.duration = 300

        val bottomAlphaAnim = ObjectAnimator.ofFloat(binding.loadingView, "alpha", 1f, 0f)
        bottomAlphaAnim.duration = 300

        // Requires the dialog to exist by initViews, since the !! throws otherwise; back presses
        // and outside touches then cannot dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        // Timeline: at 100 ms the placeholder is swapped for the real views, at 150 ms the pull
        // and alpha fades start, and at 200 ms the bottom fade starts; lifecycleScope cancels
        // these delays if the fragment is destroyed.
        lifecycleScope.launch {
            delay(100)
            binding.placeholderView.hideView()
            binding.pullView.showView()
            binding.alphaView.showView()
            binding.bottomView.showView()
            binding.bottomTextView.showView()

            delay(50)
            openPullAnim.start()
            openAlphaAnim.start()
            delay(50)
            bottomAlphaAnim.start()
        }

        // When any of these three views finishes its own animation, both openAlphaAnim and
        // bottomAlphaAnim are started again.
        binding.pullView.addAnimatorListener(startOnEnd(openAlphaAnim, bottomAlphaAnim))
        binding.bottomView.addAnimatorListener(startOnEnd(openAlphaAnim, bottomAlphaAnim))
        binding.loadingView.addAnimatorListener(startOnEnd(openAlphaAnim, bottomAlphaAnim))

        lifecycleScope.launch {
            delay(200)
            binding.loadingView.start()
        }

        lifecycleScope.launch {
            CompositeTaskManager.startTaskTracker(true)
        }

        preloadInterstitialAdSafe()
    }

    /** 动画结束时同时启动两个动画 */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun startOnEnd(first: ObjectAnimator, second: ObjectAnimator): Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                first.start()
                second.start()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        }

    private fun preloadInterstitialAdSafe() {
        // If no activity is found for the context, nothing is queued; the 500 ms post runs the
        // checks later because the activity may finish while waiting.
        ViewUtils.getActivity(binding.root.context)?.let { activity ->
            activity.window.decorView.postDelayed({
                // 确保Activity仍然有效且不是finishing状态
                if (!activity.isFinishing && !activity.isDestroyed && !isAdShown) {
                    isAdShown = true // 标记广告已展示
                    val manager = AdFlyweightManager.INSTANCE
                    if (!manager.isLocked(StringDecoder.decode("", ""))) {
                        manager.addAdFlyweightQueue(
                            activity,
                            Ad2Manager.PLATFORM_ADMOB,
                            StringDecoder.decode("", ""),
                            0,
                            if (BuildConfig.DEBUG) 1 else 3,
                            AdShowListener(this)
                        )
                    } else {
                        // 广告已锁定，重置标记
                        isAdShown = false
                    }
                }
            }, 500)
        }
    }

    /**
     * Holds the fragment strongly until the ad callback fires.
     */
    private class AdShowListener(private val self: LoadingDialogFragment) : AdLoadCallback {
        override fun onAdTimeout() {
        }

        /**
         * The show is reported before the null checks, so it is counted even when no foreground
         * activity or fragment view exists and the ad is not displayed.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            AdAnalytics.EventTracker.instance.reportShow(StringDecoder.decode("",""))
            val foregroundActivity = AppForegroundTracker.get().currentActivity
            // Checking view first keeps binding from being read after the fragment's view is
            // destroyed.
            if (foregroundActivity != null && self.view != null) {
                adFlyweight.show2(
                    foregroundActivity,
                    self.binding.adContainer,
                    ShowEventListener()
                )
            }
        }

        /**
         * Only load and reward are reported; failure and close events are ignored.
         */
        class ShowEventListener : ad.core.AdEventListener {
            override fun onAdLoaded() {
                AdAnalytics.EventTracker.instance.reportLoad(StringDecoder.decode("",""))
            }

            override fun onAdFailed(adError: BaseError) {

            }

            override fun onAdClosed() {
            }

            override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                // The reward is reported only after checkArgs returns without throwing.
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                AdAnalytics.EventTracker.instance.reportReward(StringDecoder.decode("",""))
            }
        }

    }
}
