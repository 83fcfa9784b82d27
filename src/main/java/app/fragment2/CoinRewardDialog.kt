/*
 * Shows a full-screen, non-cancelable coin reward dialog with a double-coin button, an open-app
 * button and a close button that appears after a delay. Tapping double-coin loads slot 2000 with
 * this dialog as the load callback. The loaded ad is shown into rootLayout with this dialog as its
 * event listener, and its reward starts a task carrying an AdEvent. The ad's loaded event shows a
 * banner and may pick a second slot into adSlotId. TaskRecord events from the event bus then
 * either grant coins at once or first show that second slot's ad.
 */
package app.fragment2

import databinding.ConfirmDialogBinding
import display.ScreenUtil
import app.window.WindowHelper as WindowUtils
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import app.base.BaseBindingDialogFragment
import app.device.AppContext
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import app.log.DebugLogger
import com.app.mobile.ui.core.createCoinDialog
import neo.android.ctscroge.tjb.R

import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as both the load callback for slot 2000 and the event listener of the ad shown from it; the
 * second-slot ad uses anonymous objects instead.
 */
class CoinRewardDialog : BaseBindingDialogFragment<ConfirmDialogBinding>(), AdLoadCallback,
    AdEventListener {

    override fun getScreenName(): String {
        return StringDecoder.decode(
                "", ""
        )
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun initViews() {
        // Preloading lets the slot-2000 ad be ready by the time the double-coin button is tapped.
        AdManager.instance.preload(
            slot = 2000
        )

        // 设置触摸禁用
        setCancelOnTouchOutside(false)
        setCancelable(false) // 禁用返回键

        // 弹性动画
        val springAnimation = ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
                binding.pulseView.alpha = value
            }
            duration = 500
        }
        springAnimation.start()

        // 平稳连续呼吸效果（循环）
        lifecycleScope.launch {
             delay(500) // 反弹动画结束后再开始呼吸
            // Runs inside lifecycleScope, so the breathing start and the close-button reveal are
            // dropped if the fragment is destroyed first.
            ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                // 循环参数在每次刷新时设置到动画上
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.doubleCoinButton.scaleX = value
                    binding.doubleCoinButton.scaleY = value
                    duration = 800
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE  // 无限次循环
                    startDelay = 300
                }
            }.start()

            // With the first delay, the close button appears about 3.5 s after initViews.
            delay(3000)
            showView(
                binding.closeButton
            )
        }

        // Results go to onAdLoaded(FlyweightAd2) or onAdTimeout in this class.
        binding.doubleCoinButton.setOnClickListener {
            AdManager.instance.loadAd(
                slot = 2000,
                callback = this,
                scope = lifecycleScope
            )
        }

        binding.openAppButton.setOnClickListener {
            super.dismissAllowingStateLoss()   // 直接关闭，不走重写的关闭动画

            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity; the !! throws if AppContext.appContext is
            // null.
            val intent = Intent(
                StringDecoder.decode(
                    "", ""
                )
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(
                        StringDecoder.decode(
                                "", ""
                        )
                )
            }
            AppContext.appContext!!.startActivity(intent)
        }

        binding.closeButton.setOnClickListener {
            // Hiding the button keeps it from being tapped again while the 300 ms shrink animation
            // runs.
            binding.closeButton.hideView()
            dismissAllowingStateLoss()
        }

        // Subscribes to TaskRecord events keyed by that class's fully qualified name, with this
        // fragment as lifecycle owner and STARTED as the state argument.
        val taskEventBus = ServiceLocator.get(EventBus::class.java)
        val eventName = TaskRecord::class.java.name
        taskEventBus.observeEvent(
            this, eventName, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        ) { task: TaskRecord ->
            when (task.position) {
                StringDecoder.decode("", "") -> {
                    // adSlotId is set only in onAdLoaded(), so it stays null unless a slot-2000 ad
                    // reported loaded and the draw hit 1 or 5. With no slot, or the slot not
                    // loaded, coins are granted at once; otherwise they wait for that ad's reward.
                    val rewardSlot = adSlotId
                    if (rewardSlot == null || !AdManager.instance.isLoaded(
                            rewardSlot,
                            0,
                            0
                        )
                    ) {
                        grantCoins(task.reward)
                    } else {
                        AdManager.instance.loadAd(
                            slot = rewardSlot,
                            callback = object : AdLoadCallback {

                                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                    // Only the reward callback acts; load, failure and close
                                    // events are ignored, so coins come only if the reward fires.
                                    adFlyweight.show2(
                                        activity = requireActivity(),
                                        container = binding.rootLayout,
                                        listener = object : AdEventListener {

                                            override fun onAdLoaded() {

                                            }

                                            override fun onAdFailed(error: BaseError) {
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
                                                grantCoins(task.reward)
                                            }

                                            override fun onAdClosed() {

                                            }

                                        }
                                    )
                                }

                                override fun onAdTimeout() {
                                }
                            },
                            scope = lifecycleScope
                        )
                    }
                }
            }
        }
    }

    /**
     * Second reward slot picked in onAdLoaded(); null means none, and nothing in this class clears
     * it once set.
     */
    private var adSlotId: Int? = null

    private fun grantCoins(coinNum: Int) {
        // launchWhenResumed suspends until the fragment is resumed, so a reward arriving while an
        // ad covers the screen shows the coin dialog only after returning.
        lifecycleScope.launchWhenResumed {
            dismissListener = null
            // The coin dialog goes on the activity's fragment manager, so it stays up when this
            // dialog dismisses right after.
            createCoinDialog(
                coinNum
            ).show(
                requireActivity().supportFragmentManager, null
            )
            notifyDialogCancel()
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * Shrinks and fades pulseView from 1.0 to 0.0 over 300 ms, calling the real dismiss only when
     * the animation ends.
     */
    override fun dismissAllowingStateLoss() {
        val shrinkOut = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener {

                val value = it.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
                binding.pulseView.alpha = value
            }
            duration = 300
        }

        shrinkOut.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            // super@CoinRewardDialog is needed because a bare super inside the anonymous listener
            // would refer to the listener's own supertype.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                super@CoinRewardDialog.dismissAllowingStateLoss()   // 动画结束后再真正关闭
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        shrinkOut.start()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, such as after returning from a full-screen ad.
        WindowUtils.setFullscreen(requireActivity(), true)
    }

    /**
     * Fires when the slot-2000 ad reports loaded; shows banner slot 1040 offset by ScreenUtil and
     * sized from a dimension resource, returning early if the fragment has no activity.
     */
    override fun onAdLoaded() {
        val hostActivity = activity ?: return
        AdManager.instance.showBannerAd(
            1040,
            ScreenUtil.getBannerOffset(hostActivity),
            resources.getDimension(R.dimen.prism_keyboard_keyline_size_12).toInt()
        )

        // Draws 1 to 5 inclusive: 1 picks slot 1030, 5 picks 1020, and 2 to 4 leave adSlotId
        // unchanged, so from null each slot has a one-in-five chance.
        when ((1..5).random()) {
            1 -> {
                adSlotId = 1030
            }

            5 -> {
                adSlotId = 1020
            }
        }

        // Preloading gives the chosen slot a chance to pass the isLoaded check when a task event
        // arrives.
        val slot1 = adSlotId
        if (slot1 != null) {
            AdManager.instance.preload(
                slot = slot1
            )
        }
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        // Cancellation is notified before showing the ad; passing this as listener routes its
        // reward to onAdRewarded below.
        notifyDialogCancel()
        // Handle ad ready
        adFlyweight.show2(
            requireActivity(),
            binding.rootLayout,
            this
        )
    }

    override fun onAdFailed(error: BaseError) {

        DebugLogger.log(
                StringDecoder.decode(
                        "", ""
                )
        )
        // Failure and timeout both only log and notify cancellation; this dialog stays open, so
        // the user can tap again or close.
        notifyDialogCancel()
    }

    override fun onAdTimeout() {

        DebugLogger.log(
                StringDecoder.decode(
                        "", ""
                )
        )
        notifyDialogCancel()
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
        // Shows a message, then starts a task with the reward details; requestId is not carried
        // into AdEvent.
        showWithText(
                StringDecoder.decode(
                        "", ""
                )
        )
        CompositeTaskManager.startTask(
            StringDecoder.decode(
                "", ""
            ),
            AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }
}
