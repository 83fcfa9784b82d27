/*
 * Shows a pager of three image slides that moves on by itself every five seconds, with a container
 * where loaded ads are drawn. initViews sets immersive mode and wires up the pager, the indicator
 * dots and the close button. When the view model's tutorial flag is set, it also schedules a chain
 * of delayed dialogs and ad requests through lifecycleScope. Each show method asks AdManager for a
 * slot, reports load, show, fail, close and reward events to EventTracker, preloads a follow-up
 * slot and renders the ad into binding.adContainer. A splash failure, timeout or reward leads on
 * to showInterstitialAd, and onResume requests one interstitial when the auto-play flag is set.
 */
package com.media.mobile.ui.videoplayer

import ad.core.AdArgChecker
import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ads.StringJoinHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.databinding.VideoPlayerBinding
import app.error.codes.BaseError
import app.window.WindowHelper as ActionMaker
import app.prefs.AppPreferences
import ad.listener.EventTracker
import app.ui3.DismissDialogFragment
import app.splash.SplashActivity
import app.ui3.ThemeRes
import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppChannel
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerActivity : BaseDialogActivity() {

    /**
     * Assigned only in initViews, so any read before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: PageAdapter
    /**
     * Holds the one pending countdown; startAutoScrollTimer cancels the old timer before storing a
     * new one, so at most one is live, and onDestroy cancels whatever is left.
     */
    private var autoScrollTimer: CountDownTimer? = null

    /**
     * Inflated on first access; every later access returns the same binding, so the content view
     * and the views touched by timers and ad callbacks are the same objects.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VideoPlayerBinding.inflate(layoutInflater)
    }

    private val viewModel: VideoPlayerViewModel by viewModels()

    /**
     * Time each slide stays up before showNextSlide runs; the pager restarts this countdown on
     * every page selection.
     */
    private val autoScrollIntervalMillis = 5000L

    /**
     * Each of the three entries pairs a different drawable with the same layout; the list size
     * bounds the wrap-around in showNextSlide and the number of indicator dots.
     */
    private val adSlides = listOf(
        ThemeRes(R.drawable.A1aa605aaAa, R.layout.A867aaa6aAa),
        ThemeRes(R.drawable.A2076aAaaaa, R.layout.A867aaa6aAa),
        ThemeRes(R.drawable.A2aaa476aaA, R.layout.A867aaa6aAa),
    )

    /**
     * Prefix of every EventTracker key built in this class.
     */
    private val screenName: String = StringDecoder.decode("", "")
    override fun getScreenName() = screenName

    fun getAdSlides(): List<ThemeRes> = adSlides
    override fun getViewBinding(): VideoPlayerBinding {
        return binding
    }
    override fun getScreenConfig(): VideoPlayerViewModel {
        return viewModel
    }

    override fun initViews() {
        ActionMaker.setImmersive(this, true)
        // Timing when the flag is set: the dismiss dialog appears after 1 s, and the channel
        // branch is chosen 2 s after that. Either branch waits another 2 s, so the splash or
        // reward request goes out about 5 s after initViews.
        if (viewModel.isTutorialShown()) {
            lifecycleScope.launch {
                delay(1000)
                val dismissDialog = DismissDialogFragment()
                dismissDialog.dismissListener = object : ActivityCallback {
                    override fun onActivity(activity: FragmentActivity) {
                        // Showing a fragment after the manager has saved state would throw
                        // IllegalStateException, so the callback does nothing in that case.
                        if (supportFragmentManager.isStateSaved) return
                        if (viewModel.isGuideShown()) {
                            val optionDialog = OptionDialogFragment()
                            optionDialog.setOptionListener(object : OptionDialogFragment.OptionListener {
                                // Auto-play is set to true before SplashActivity starts, so the
                                // next onResume of this activity requests an interstitial.
                                override fun onConfirm() {
                                    optionDialog.dismissAllowingStateLoss()
                                    viewModel.setAutoPlay(true)
                                    val intent  = Intent(this@VideoPlayerActivity,
                                        SplashActivity::class.java)
                                    optionDialog.startActivity(intent)
                                }
                            })
                            optionDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                            // Runs in the dismiss dialog's scope, so it is cancelled if that
                            // dialog is destroyed before it finishes.
                            dismissDialog.lifecycleScope.launch {
                                viewModel.resetGuide()
                                invokeInterstitial(StringDecoder.decode("", ""))
                            }
                        }
                    }
                }
                dismissDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                delay(2000)
                // Comparing the app channel with the decoded value picks the splash ad in one case
                // and the reward ad in every other case.
                if(getAppChannel() == StringDecoder.decode("", "") ) {
                    lifecycleScope.launch {
                        delay(2000)
                        invokeSplash()
                    }
                }else {
                    lifecycleScope.launch {
                        delay(2000)
                        invokeReward(StringDecoder.decode("", ""))
                    }
                }
            }
        }
        pagerAdapter = PageAdapter(this, adSlides)
        val pager = binding.viewPager
        pager.adapter = pagerAdapter
        // Posting defers the first indicator draw until the pager has been laid out; currentItem
        // is 0 at that point.
        pager.post {
            invokeIndicatorInit()
        }
        // The timer only keeps the carousel moving through this loop: timer finishes,
        // showNextSlide changes the page, onPageSelected redraws the dots and starts a fresh 5 s
        // timer. Swipes by the user follow the same path.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                invokeUpdateIndicators(position, adSlides.size)
                restartAutoScroll()
            }
        })
        binding.closeButton.setOnClickListener { view ->
            invokeClose(view)
        }
        startAutoScrollTimer()
    }
    /**
     * The init block runs during construction, before onCreate, and replaces this default. The
     * preference, read with default true, selects 1022; false keeps 1020. showInterstitialAd is
     * the only reader.
     */
    private var adSlotId = 1020
    init {
        adSlotId = if (AppPreferences.getInstance().getBoolean(
                StringDecoder.decode("", ""),
                true
            )
        ) {
            1022
        } else {
            1020
        }
    }
    /**
     * Loads adSlotId. On success it reports the load, clears the tutorial flag, preloads slot 1020
     * and shows the ad in adContainer. A timeout is reported through reportLoad with the same key
     * and shows nothing.
     */
    fun showInterstitialAd(slotKey: String) {
        AdManager.instance.loadAd(adSlotId, callback = object :
            AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                // Each report key is built by StringJoinHelper.join from a builder holding
                // screenName and '_', together with slotKey, so every event of one request shares
                // one key.
                EventTracker.reportLoad(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                viewModel.resetTutorial()
                AdManager.instance.preload(1020)
                adFlyweight.show2(this@VideoPlayerActivity,binding.adContainer,
                    object : AdEventListener {
                        override fun onAdLoaded() {
                            EventTracker.reportShow(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                        }

                        override fun onAdFailed(adError: BaseError) {
                            EventTracker.reportFail(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                        }

                        override fun onAdClosed() {
                            EventTracker.reportClose(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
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
                            // The reward's uuid, adId and requestId pass through AdArgChecker
                            // before the reward is reported; the other reward values are not
                            // passed on.
                            AdArgChecker.checkArgs(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId)
                            EventTracker.reportReward(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                        }
                    }
                )
            }

            override fun onAdTimeout() {
                EventTracker.reportLoad(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
            }
        }, scope = lifecycleScope)
    }
    /**
     * Follows the same flow as showInterstitialAd, but always requests slot 1024 whatever adSlotId
     * holds, and also preloads 1020 after a load.
     */
    fun showRewardAd(slotKey: String) {
        AdManager.instance.loadAd(1024, callback = object :
            AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                EventTracker.reportLoad(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                viewModel.resetTutorial()
                AdManager.instance.preload(1020)
                adFlyweight.show2(this@VideoPlayerActivity,binding.adContainer,
                    object : AdEventListener {
                        override fun onAdLoaded() {
                            EventTracker.reportShow(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                        }

                        override fun onAdFailed(adError: BaseError) {
                            EventTracker.reportFail(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                        }

                        override fun onAdClosed() {
                            EventTracker.reportClose(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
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
                                requestId)
                            EventTracker.reportReward(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
                        }
                    }
                )
            }
            override fun onAdTimeout() {
                EventTracker.reportLoad(StringJoinHelper.join(StringBuilder().append(screenName).append('_'),slotKey,"",""))
            }
        }, scope = lifecycleScope)
    }

    /**
     * Requests slot 1023 and preloads 1022 once it loads. Its keys append a decoded suffix to
     * screenName instead of using a caller's slot key. Failure, timeout and reward all lead to
     * showInterstitialAd.
     */
    fun showSplashAd() {
        AdManager.instance.loadAd(1023, callback = object :
            AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                EventTracker.reportLoad(
                    screenName + StringDecoder.decode("", "")
                )
                AdManager.instance.preload(1022)
                adFlyweight.show2(this@VideoPlayerActivity,binding.adContainer,
                    object : AdEventListener {
                        override fun onAdLoaded() {
                            EventTracker.reportShow(
                                screenName + StringDecoder.decode("", "")
                            )
                        }

                        override fun onAdClosed() {
                            EventTracker.reportClose(
                                screenName + StringDecoder.decode("", "")
                            )
                            // The is-check smart-casts adFlyweight, a read-only parameter, so
                            // close() can be called inside the coroutine. If the activity is
                            // destroyed within the 5 s, lifecycleScope cancels the coroutine and
                            // close() is never called.
                            if(adFlyweight is AdCloseable ){
                                lifecycleScope.launch {
                                // 5秒后关闭
                                delay(5000)
                                adFlyweight.close()
                            } }
                        }

                        override fun onAdFailed(adError: BaseError) {
                            EventTracker.reportFail(
                                screenName + StringDecoder.decode("", "")
                            )
                            // A failed splash falls back to an interstitial at once.
                            showInterstitialAd(StringDecoder.decode("", ""))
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
                                requestId)
                            EventTracker.reportReward(
                                screenName + StringDecoder.decode("", "")
                            )
                            // After a reward, an interstitial is requested 2 s later; it is
                            // skipped if the activity is destroyed first.
                            lifecycleScope.launch {
                                delay(2000)
                                showInterstitialAd(StringDecoder.decode("", ""))
                            }}
                    }
                )

            }

            override fun onAdTimeout() {
                EventTracker.reportLoad(
                    screenName + StringDecoder.decode("", "")
                )
                showInterstitialAd(StringDecoder.decode("", ""))
            }
        }, scope = lifecycleScope)
    }

    /**
     * Restarting works because startAutoScrollTimer cancels the running timer first.
     */
    private fun restartAutoScroll() {
        startAutoScrollTimer()
    }

    /**
     * With three slides, current 0 gives 1 and current 1 gives 2, while current 2 gives next 3,
     * which is not below 3, so the pager jumps back to 0.
     */
    private fun showNextSlide() {
        val current = binding.viewPager.currentItem
        val next = current + 1
        if (next < adSlides.size) {
            binding.viewPager.currentItem = next
        } else {
            binding.viewPager.setCurrentItem(0)
        }
    }

    private fun startAutoScrollTimer() {
        autoScrollTimer?.cancel()
        // Fires once after 5000 ms. onTick runs every 1000 ms but does nothing; only onFinish
        // moves the pager.
        autoScrollTimer = object : CountDownTimer(autoScrollIntervalMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showNextSlide()
            }
        }.start()
    }

    /**
     * Rebuilds all dots on every call instead of updating them. For total 3 and current 1, dot 1
     * gets the selected drawable and dots 0 and 2 the other one, each a square of the size
     * dimension with equal start and end margins.
     */
    private fun updateIndicators(current: Int, total: Int) {
        binding.indicatorContainer.removeAllViews()
        for (i in 0 until total) {
            val view = View(this).apply {
                setBackgroundResource(if (i == current) R.drawable.Bxx4432xxBx else R.drawable.Bxx4273Bxxx)
            }
            val size = view.resources.getDimensionPixelSize(com.app.mobile.ui.core.R.dimen.Kuu741uu6uK)
            val layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = view.resources.getDimensionPixelSize(com.app.mobile.ui.core.R.dimen.Hgg0gHgg211)
                marginEnd = view.resources.getDimensionPixelSize(com.app.mobile.ui.core.R.dimen.Hgg0gHgg211)
            }
            view.layoutParams = layoutParams
            binding.indicatorContainer.addView(view)
        }
    }


    /**
     * The flag is cleared before the request, so later resumes do not request again unless
     * onConfirm sets it once more. The 2 s wait is cancelled if the activity is destroyed first.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isAutoPlayEnabled()) {
            lifecycleScope.launch {
                delay(2000)
                viewModel.setAutoPlay(false)
                showInterstitialAd(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Cancelling here stops a pending onFinish from moving the pager after destruction; coroutines
     * in lifecycleScope are cancelled by the lifecycle itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoScrollTimer?.cancel()
    }

    private fun invokeIndicatorInit() {
        updateIndicators(binding.viewPager.currentItem, adSlides.size)
    }

    /**
     * The view model's first-launch flag is reset before the activity finishes.
     */
    private fun invokeClose(view: View) {
        viewModel.resetFirstLaunch()
        finish()
    }

    /**
     * This wrapper and the ones below only forward to the matching show or update method with the
     * same arguments.
     */
    private fun invokeSplash() {
        showSplashAd()
    }
    private fun invokeInterstitial(key: String) {
        showInterstitialAd(key)
    }
    private fun invokeReward(key: String) {
        showRewardAd(key)
    }
    private fun invokeUpdateIndicators(position: Int, size: Int) {
        updateIndicators(position, size)
    }

}
