/*
 * A full-screen, non-cancelable reward dialog that shows how many ads the user has watched toward
 * a target of five, plays entry and idle animations, and shows a banner ad. Tapping the coin
 * button loads a rewarded ad whose load and reward callbacks come back to the dialog itself, and a
 * reward starts a task for this dialog's task position. Event-bus subscriptions refresh the
 * progress bar and show the coin result when a matching task record arrives. A 500 ms focus poll
 * pauses and resumes a timer, and dismissal posts the novice state on the bus.
 */
package app.animation2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.animation.createDialogEnterAnimator
import app.animation.createHandWaveAnimatorSet
import app.animation.createPressShrinkAnimator
import app.ads3.WalletManager
import app.log.AppLogger
import app.log.DebugLogger
import app.device.AppContext
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.task2.TaskReward
import app.util2.StringDecoder
import ads.event.AdEvent
import com.app.mobile.ui.core.R
import databinding.TaskRewardDialog2Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Acts as its own ad callback for the coin-button ad, while the banner and coin-result ads use
 * separate anonymous callbacks.
 */
class TaskRewardDialog2 : BaseRewardDialog<TaskRewardDialog2Binding>(), AdLoadCallback,
    AdEventListener {

    companion object {
        /**
         * Arguments go into a Bundle so they are restored when the fragment is recreated, and the
         * lazy properties below read them back.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): TaskRewardDialog2 {
            return TaskRewardDialog2().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.StringDecoder.decode("", ""), taskPosition)
                    putBoolean(StringDecoder.StringDecoder.decode("", ""), novice)
                }
            }
        }
    }

    /**
     * Lazy so the Bundle is read only after arguments exist, with a decoded fallback when the key
     * is absent.
     */
    private val taskPosition by lazy { arguments?.getString(StringDecoder.StringDecoder.decode("","")) ?: StringDecoder.StringDecoder.decode("","") }
    private val novice by lazy { arguments?.getBoolean(StringDecoder.StringDecoder.decode("","")) ?: false }

    private var firstResume = true
    private var coinNumber: Int? = null
    private var isFocused = false

    /**
     * Built lazily, so the first call to onFocusChanged creates it, and its finish handler
     * re-applies the current focus state.
     */
    private val timer by lazy {
        Interval(4, 1, TimeUnit.SECONDS)
            .subscribe { }
            .finish { onFocusChanged(isFocused) }
    }

    /**
     * The screen name is chosen by the novice flag and prefixes every analytics event this dialog
     * reports.
     */
    override fun getScreenName(): String = StringDecoder.StringDecoder.decode(if (novice) "" else "","")
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TaskRewardDialog2Binding {
        return TaskRewardDialog2Binding.inflate(inflater, container, false)
    }

    override fun initViews() {
        isFocused = true
        dialog?.window?.setType(99)
        // Preloading these placements here means the later loadAd calls may find an ad already
        // cached.
        AdManager.AdPlacement.getManager().preloadAd(2000)
        AdManager.AdPlacement.getManager().preloadAd(1020)
        // Both touch-outside and back cancellation are off, so the close button and the ad flow
        // are the ways out.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val pressAnimator = createPressShrinkAnimator(binding.coinButton)
        val handWaveAnimatorSet = createHandWaveAnimatorSet(binding.starLeft, binding.starRight)

        // The enter animation plays first, and only when it ends do the press and hand-wave
        // animations start, so they never overlap it.
        createDialogEnterAnimator(binding.pulseLayer).apply {
            // the button and star animations follow the enter animation
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pressAnimator.start()
                    handWaveAnimatorSet.start()
                }
            })
        }.start()

        // The close button appears only after 3.5 s, and the coroutine is tied to the lifecycle so
        // it is dropped if the dialog goes away first.
        lifecycleScope.launch {
            delay(3500)
            binding.closeButton.showView()
        }

        // The banner loads into adLayout, and a timeout simply leaves that area empty.
        AdManager.AdPlacement.getManager().requestAd(1041, resources.getDimension(R.dimen.ad_banner_width).toInt(), 0, object : AdLoadCallback{
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                activity?.let { adFlyweight.show2(it, binding.adLayout, null) }
            }

            override fun onAdTimeout() {
            }

        }, lifecycleScope)

        binding.coinButton.setOnClickListener { onCoinClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        val adCount = WalletManager.instance.getAdCount()
        // Integer percentage toward five ads, e.g. adCount 3 gives 300 / 5 = 60; counts above five
        // give more than 100, which the bar clamps to its maximum.
        binding.progressBar.progress = (adCount * 100) / 5
        binding.progressText.text = getString(R.string.task_ad_progress, adCount, 5)

        // At five or more ads a fixed hint is shown, and otherwise a two-colour remaining-count
        // message is built.
        if(adCount >= 5){
            binding.hintText.text = StringDecoder.StringDecoder.decode("","")
        } else {
            // coerceAtLeast(0) keeps the remaining count from going negative, though this branch
            // already needs adCount below 5.
            val spannableString = SpannableString(getString(R.string.task_ad_remaining, (5 - adCount).coerceAtLeast(0)))
            val firstColor = Color.parseColor(StringDecoder.StringDecoder.decode("",""))
            // The first colour covers the characters from index 2 up to the first occurrence of
            // the decoded marker.
            spannableString.setSpan(object : CharacterStyle() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.color = firstColor
                }
            }, 2, spannableString.indexOf(
                StringDecoder.StringDecoder.decode("","")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The second colour runs from three characters past that marker to the end of the
            // text.
            val secondColor = Color.parseColor(StringDecoder.StringDecoder.decode("",""))
            spannableString.setSpan(object : CharacterStyle() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.color = secondColor
                }
            }, spannableString.indexOf(
                StringDecoder.StringDecoder.decode("","")) + 3, (spannableString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.hintText.text = spannableString
        }
        // Both subscriptions deliver on Main.immediate and only while the lifecycle is at least
        // STARTED, so the view updates happen on the main thread.
        Dispatchers.Main.immediate.also { dispatcher ->
            ServiceLocator.get<EventBus>().subscribe<TaskReward>(this, TaskReward::class.java.name,
                Lifecycle.State.STARTED, dispatcher, false) {
                // A reward event changes only the progress display, recomputed from the wallet's
                // current ad count.
                lifecycleScope.launch {
                    val count = WalletManager.instance.getAdCount()
                    binding.progressBar.progress = (count * 100) / 5
                    binding.progressText.text = getString(R.string.task_ad_progress, count, 5)
                }
            }
            ServiceLocator.get<EventBus>().subscribe<TaskRecord>(this, TaskRecord::class.java.name,
                Lifecycle.State.STARTED, dispatcher, false) { record ->
                lifecycleScope.launch {
                    val count = WalletManager.instance.getAdCount()
                    binding.progressBar.progress = (count * 100) / 5
                    binding.progressText.text = getString(R.string.task_ad_progress, count, 5)
                }
                // Records for other task positions update progress only, and only a matching
                // position shows the coin result.
                if(record.position == taskPosition){
                    // The coin ad is shown only when a slot number is set and the ad is ready.
                    // Whether the ad loads or times out, showCoins still runs, so the reward
                    // display does not depend on the ad.
                    if (coinNumber != null && AdManager.AdPlacement.getManager().isAdReady(coinNumber!!, 0, 0)) {
                        AdManager.AdPlacement.getManager().loadAd(coinNumber!!, callback = object : AdLoadCallback {
                            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                activity?.let { adFlyweight.show2(it, binding.adContainer, null) }
                                showCoins(record.reward)
                            }

                            override fun onAdTimeout() {
                                showCoins(record.reward)
                            }
                        }, scope = lifecycleScope)
                    } else {
                        showCoins(record.reward)
                    }
                }
            }
        }

        // pauses the countdown while the dialog window has no focus
        lifecycleScope.launch {
            // repeatOnLifecycle restarts the polling loop each time the lifecycle reaches CREATED
            // and cancels it when the lifecycle falls below that.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                while (isActive) {
                    val focused = dialog?.window?.decorView?.hasWindowFocus() ?: false
                    // onFocusChanged fires only on a change of focus, not on every 500 ms tick.
                    if (focused != isFocused) {
                        isFocused = focused
                        onFocusChanged(focused)
                    }
                    delay(500L)
                }
            }
        }
    }

    /**
     * The button is disabled first so repeated taps cannot start several ad loads, and onAdFailed
     * or onAdTimeout turn it back on.
     */
    private fun onCoinClick(v: View) {
        v.isClickable = false
        notifyDialogAffirm()
        AdAnalytics.EventTracker.instance.reportClick(getScreenName() + StringDecoder.StringDecoder.decode("",""), 0L)
        AdAnalytics.EventTracker.instance.reportAction(getScreenName() + StringDecoder.StringDecoder.decode("",""), 0L)
        // Passing this as the callback routes the result to onAdLoaded, onAdFailed or onAdTimeout
        // below.
        AdManager.AdPlacement.getManager().loadAd(2000, callback = this, scope = lifecycleScope)
    }

    private fun onCloseClick(v: View) {
        AdAnalytics.EventTracker.instance.reportClick(getScreenName() + StringDecoder.StringDecoder.decode("",""), 0L)
        binding.closeButton.hideView()
        dismissAllowingStateLoss()
    }

    /**
     * This no-argument callback reports an ad show and prepares placement 1041 at native width,
     * using the application context rather than the fragment's.
     */
    override fun onAdLoaded() {
        AdAnalytics.EventTracker.instance.reportShow(getScreenName() + StringDecoder.StringDecoder.decode("",""), 0L)
        AdManager.AdPlacement.getManager().prepareAd(1041, AppContext.appContext!!.resources.getDimension(R.dimen.ad_native_width).toInt(), 0)
    }

    override fun onAdClosed() = Unit

    /**
     * Dismiss is signalled before the ad is shown, and this is passed as the event listener so
     * onAdRewarded and onAdClosed are delivered here.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.EventTracker.instance.reportResume(getScreenName() + StringDecoder.StringDecoder.decode("",""), 0L)
        notifyDialogDismiss()
        activity?.let { adFlyweight.show2(it, binding.adContainer, this) }
    }

    override fun onAdFailed(adError: BaseError) {
        ToastHelper.showError("", "", DebugLogger)
        binding.coinButton.isClickable = true
    }

    override fun onAdTimeout() {
        DebugLogger.log(StringDecoder.StringDecoder.decode("",""))
        notifyDialogDismiss()
        binding.coinButton.isClickable = true
    }

    /**
     * Delivered by the ad shown from onAdLoaded. It reports the reward, shows the result text and
     * starts the task for this position with the ad's details.
     */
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
        AdAnalytics.EventTracker.instance.reportReward(getScreenName() + StringDecoder.StringDecoder.decode("",""), 0L)
        showWithText(StringDecoder.StringDecoder.decode("",""))
        CompositeTaskManager.startTask(taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }


    /**
     * The listener hears of the reward at once, but the text waits until the fragment is resumed,
     * for example after the ad's activity closes.
     */
    private fun showCoins(coinNum: Int) {
        rewardListener?.onReward()
        lifecycleScope.launchWhenResumed {
            showWithText(coinNum.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        if(firstResume) {
            firstResume = false
        }
    }

    /**
     * Losing focus pauses the timer and regaining it resumes the timer, so the countdown does not
     * advance while another window is on top.
     */
    private fun onFocusChanged(focus: Boolean) {
        if (focus) {
            AppLogger.log(StringDecoder.StringDecoder.decode("",""))
            timer.resume()
        } else {
            AppLogger.log(StringDecoder.StringDecoder.decode("",""))
            timer.pause()
        }
    }

    /**
     * Posted with zero delay, and it carries the novice flag from the arguments.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ServiceLocator.get<EventBus>().postDelayed(NoviceState::class.java.name, NoviceState(novice), delay = 0L)
    }
}
