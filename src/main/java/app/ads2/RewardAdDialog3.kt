/*
 * Shows a full-screen reward screen with a coin amount, animates it in, and chains several ads
 * from it. On open, initViews fills and animates the views and, two seconds later, loads a card ad
 * into adCard. Tapping the reward icon runs showRewardDialog, which shows a loading dialog and
 * loads a rewarded ad. When that ad reports loaded, a floating progress bar is put on the
 * foreground activity and filled by the shared animator. Reward verification completes the bar and
 * starts showAdIfNeeded, while the reward callback stores the ad event in FirstTaskStore and
 * closes this screen through onInitialize.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.core.RewardVerifyCallback
import ad.core.RewardVerifyRegistrar
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.StringJoinHelper
import app.animation.createGrowPulseAnimator
import app.base.AppConfigManager
import app.base.AppForegroundTracker
import app.base.BaseBindingDialogFragment
import app.databinding.ProgressBinding
import app.databinding.RewardAdDialog3Binding
import app.device.ToastUtils
import app.device.showView
import app.error.codes.BaseError
import app.integrity.check.ChannelInfo
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.time.ServerClock
import adtrack.AdEventTracker
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createDefaultDialog
import com.app.mobile.ui.core.showTypedDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All timed steps run in lifecycleScope, so pending delays are cancelled when the lifecycle ends
 * and their follow-up work never runs.
 */
class RewardAdDialog3 : BaseBindingFragment<RewardAdDialog3Binding>() {

    /**
     * The loading dialog is created once, on first use. showRewardDialog shows it, and the ad
     * callbacks dismiss it on loaded, failure or timeout.
     */
    val dialogProvider: BaseBindingDialogFragment<*> by lazy {
        createDefaultDialog()
    }

    // SimpleDateFormat实例
    val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    /**
     * The floating progress view is not part of this screen's layout. showFloatingView adds it to
     * the decor view of whatever activity is in the foreground.
     */
    val binding2:ProgressBinding by lazy{
        ProgressBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * One animator is shared by showFloatingView, which sets it up and starts it, and by the
     * reward-verified callback, which cancels it. Its 0 to 100 range matches the progress bar's
     * percentage.
     */
    val animator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 100)
    }

    /**
     * The screen name is the prefix of every analytics event in this class, each joined with a
     * decoded suffix.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        AdManager.AdPlacement.instance.track(1020)

        // Coins are shown divided by 100. For example, 300 is a multiple of 100 and shows as "3",
        // while 250 is not and goes through DecimalFormat as 2.5f.
        val coins=AppConfigManager.instance.getLimits().coins
        if (coins%100==0){
            binding.coinText.text=(coins/100).toString()
        }else {
            binding.coinText.text= DecimalFormat(StringDecoder.decode("", "")).format(coins/100f)
        }
        // Only an amount of exactly 12800 (shown as 128) plays the max-reward sound; every other
        // amount plays the normal one.
        if (coins==12800){
            SoundPlayer.play(R.raw.sound_reward_max)
        }else {
            SoundPlayer.play(R.raw.sound_reward)
        }
        lifecycleScope.launch {
            // The layer appears 200 ms after setup. It is then scaled from 0.75 up to 1.1 and back
            // to 1 over 450 ms, which gives a linear overshoot pop-in.
            delay(200)
            showView(binding.layer)
            lifecycleScope.launch {
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        binding.layer.scaleX = value
                        binding.layer.scaleY = value
                    }
                }.start()
            }
        }
        val scaleBigAnimSet = createGrowPulseAnimator(binding.rewardIcon)
        scaleBigAnimSet.start()
        // 设置按钮的点击事件
        binding.openButton.setOnClickListener {
            // The click is reported first. Then an intent is built whose action joins the package
            // name with fixed parts, it is started, and this screen closes. If context is null, no
            // activity starts, but the screen is still dismissed.
            AdAnalytics.EventTracker.instance.reportClick(getScreenName() + StringDecoder.decode("", ""))
            val intent = Intent(StringJoinHelper.join(StringBuilder(), context?.packageName, "", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.addCategory(StringDecoder.decode("", ""))
            context?.startActivity(intent)
            dismissAllowingStateLoss()
        }

        // Each tap calls showRewardDialog again, which shows the loading dialog and requests a new
        // rewarded ad.
        binding.rewardIcon.setOnClickListener {
            showRewardDialog()
        }
        // 更新当前日期
        binding.dateText.text = dateFormat.format(ServerClock.serverTimeMillis())

        // The card ad waits two seconds after setup. If the screen is destroyed first, the delay
        // is cancelled and nothing loads.
        lifecycleScope.launch {
            delay(2000)
            loadRewardAd()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardAdDialog3Binding {
        return RewardAdDialog3Binding.inflate(inflater, container, false)
    }


    /**
     * Width and height are both MATCH_PARENT, so the screen covers the whole window.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * This runs from the reward callback. It asks the host activity to show its typed dialog, then
     * closes this screen after 300 ms. With no activity attached, only the dismissal runs.
     */
    override fun onInitialize() {
        activity?.showTypedDialog()
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The view is pinned to the left of the given activity's decor view and filled from 0 to 100
     * over 30 seconds. Nothing happens if the decor view is not a FrameLayout.
     */
    fun showFloatingView(activity: Activity) {
        val decorView = activity.window?.decorView
        if (decorView is FrameLayout) {
            // runCatching discards any exception thrown while sizing or attaching, for example
            // when progressRoot already has a parent from an earlier call. In that case the
            // animator is not started.
            runCatching {
                binding2.progressRoot.apply {
                    // Width and height both come from floating_progress_size, so the view is
                    // square. The top margin places it below the top edge.
                    layoutParams = FrameLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.floating_progress_size).toInt(), activity.resources.getDimension(R.dimen.floating_progress_size).toInt()
                    ).also { params ->
                        params.gravity = Gravity.LEFT
                        params.topMargin = activity.resources.getDimension(R.dimen.floating_progress_top_margin).toInt()
                    }
                }
                decorView.addView(binding2.progressRoot)
                animator.apply {
                    duration = 30000 // 设置动画时长为30秒
                    addUpdateListener { animation ->
                        binding2.progressBar.progress = animation.animatedValue as Int
                    } // 设置进度更新时的回调函数
                    start()
                }
            }.onFailure {
            }
        }
    }

    // 加载奖励广告
    fun loadRewardAd() {
        // The card ad uses placement 1042 and the card width from resources. On timeout nothing
        // happens, so adCard is only revealed on success.
        AdAnalytics.EventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))
        AdManager.AdPlacement.instance.loadAd(
            1042, resources.getDimension(R.dimen.ad_card_width).toInt(), 0, object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    showView(binding.adCard)
                    // The ad is shown in adCard without an event listener. The same width is then
                    // tracked under 1040.
                    adFlyweight.show2(requireActivity(), binding.adCard, null)
                    AdManager.AdPlacement.instance.track(1040, resources.getDimension(R.dimen.ad_card_width).toInt())
                }

                override fun onAdTimeout() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * This runs after the main ad's reward is verified. The tracker call always happens first. The
     * follow-up ad is requested only when ChannelInfo.isInvalid() returns false.
     */
    fun showAdIfNeeded() {
        lifecycleScope.launch {
            AdEventTracker.getInstance().track()
            if (!ChannelInfo.isInvalid()) {
                AdAnalytics.EventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))
                AdManager.AdPlacement.instance.loadAd(
                    1024,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            AdAnalytics.EventTracker.instance.reportShow(getScreenName() + StringDecoder.decode("", ""))
                            // The follow-up ad is shown in the current foreground activity, not
                            // this fragment's own, but into this screen's adContainer. If there is
                            // no current activity, it is dropped after the show event has already
                            // been reported.
                            AppForegroundTracker.getTrackerLazy().currentActivity?.let {
                                adFlyweight.show2(it, binding.adContainer, object : AdEventListener {
                                    override fun onAdClosed() {
                                        AdAnalytics.EventTracker.instance.reportComplete(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdLoaded() {
                                        AdAnalytics.EventTracker.instance.reportComplete(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdFailed(adError: BaseError) {
                                    }

                                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                        // The reward arguments go through AdArgChecker before the
                                        // reward is reported.
                                        AdArgChecker.checkArgs(
                                            "",
                                            "",
                                            uuid,
                                            "",
                                            "",
                                            adId,
                                            "",
                                            "",
                                            requestId,
                                        )
                                        AdAnalytics.EventTracker.instance.reportReward(getScreenName() + StringDecoder.decode("", ""))
                                    }
                                })
                            }
                        }

                        override fun onAdTimeout() {
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    fun showRewardDialog() {
        // On failure and on timeout, the loading dialog closes and a toast is shown.
        dialogProvider.show(requireActivity().supportFragmentManager, (StringDecoder.decode("", "")))
        AdAnalytics.EventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))
        AdManager.AdPlacement.instance.loadAd(
            2002,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    // Only ads that implement RewardVerifyRegistrar get the verify callback. For
                    // any other ad, the progress bar is never completed and showAdIfNeeded is
                    // never called from here.
                    if (adFlyweight is RewardVerifyRegistrar) {
                        adFlyweight.setOnRewardVerifyCallback(object : RewardVerifyCallback {
                            override fun onRewardVerified() {
                                // On verification, the 30-second fill stops, the bar jumps to 100,
                                // and the follow-up ad is requested.
                                binding2?.let {
                                    animator.cancel()
                                    it.progressBar.progress=100
                                    showAdIfNeeded()
                                }
                            }
                        })
                    }
                    AdAnalytics.EventTracker.instance.reportShow(getScreenName() + StringDecoder.decode("", ""))
                    AdManager.AdPlacement.instance.track(1024)
                    // The ad is shown one second after loading. If the screen is destroyed during
                    // that wait, the show never happens.
                    lifecycleScope.launch {
                        delay(1000)
                        adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                            override fun onAdClosed() {
                                AdAnalytics.EventTracker.instance.reportSkip(getScreenName() + StringDecoder.decode("", ""))
                            }

                            // The listener's loaded event closes the loading dialog, marks the
                            // launch, reports completion, and puts the floating progress bar on
                            // the foreground activity.
                            override fun onAdLoaded() {
                                dialogProvider.dismissAllowingStateLoss()
                                markLaunched()
                                AdAnalytics.EventTracker.instance.reportComplete(getScreenName() + StringDecoder.decode("", ""))
                                AppForegroundTracker.getTrackerLazy().currentActivity?.let { showFloatingView(it) }
                            }

                            override fun onAdFailed(adError: BaseError) {
                                dialogProvider.dismissAllowingStateLoss()
                                ToastHelper.show("", "", ToastUtils)
                            }

                            // The reward is handled in this order: check the arguments, report,
                            // save the event and clear statusFlag in FirstTaskStore, close this
                            // screen through onInitialize, then track 1020.
                            override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                AdArgChecker.checkArgs(
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId,
                                )
                                AdAnalytics.EventTracker.instance.reportReward(getScreenName() + StringDecoder.decode("", ""))

                                // The stored AdEvent keeps every reward field except requestId.
                                FirstTaskStore.config = AdEvent(uuid,slotId,platformId,adId,price,adActivityTime)
                                FirstTaskStore.statusFlag=false
                                onInitialize()
                                AdManager.AdPlacement.instance.track(1020)
                            }
                        })
                    }
                }

                // A load timeout is handled like a show failure: the loading dialog closes and a
                // toast appears.
                override fun onAdTimeout() {
                    dialogProvider.dismissAllowingStateLoss()
                    ToastHelper.show("", "", ToastUtils)
                }
            },
            scope = lifecycleScope
        )
    }
}
