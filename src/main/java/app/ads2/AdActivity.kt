/*
 * Hosts one full-screen ad flow in a dialog-style activity. initViews first checks the channel,
 * emulator and no-ads settings, then loads the ad for slot 1012. Once the ad is loaded, it is
 * shown inside the binding's adContainer while the activity is resumed. Analytics calls mark
 * request, end, result, close and reward, each labelled with the screen name plus a decoded
 * suffix. Every exit path (refusal by the checks, timeout, close, failure or reward) goes through
 * finishWithResult, and the back key is swallowed so it cannot end the flow early.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdSettings
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.AdActivityBinding
import app.ad.EmulatorCheck
import app.error.codes.BaseError
import app.integrity.check.ChannelInfo
import adtrack.AdEventTracker
import app.window.WindowHelper
import kotlinx.coroutines.launch

/**
 * 广告界面Activity
 * 用于承载广告展示，提供广告加载、展示、关闭等流程的管理。
 * 支持生命周期感知、返回键拦截、封禁检查等。
 */
class AdActivity : BaseDialogActivity() {

    /**
     * 广告界面视图模型
     */
    private val viewModel by viewModels<BaseViewModel>()

    /**
     * 界面视图绑定对象
     * 延迟初始化，用于获取广告容器View。
     */
    private val binding: AdActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Inflated once, on first access; getViewBinding returns this same instance, so the
        // adContainer passed to show2 always belongs to this layout.
        AdActivityBinding.inflate(layoutInflater)
    }

    /**
     * 获取当前界面名称
     * 返回广告界面的标识名称，用于统计。
     */
    override fun getScreenName(): String {
        // The decoded name is the prefix of every analytics label built in initViews.
        return app.util2.StringDecoder.decode("", "")
    }

    /**
     * 获取当前界面的视图模型
     */
    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    /**
     * 初始化广告界面的视图和广告流程
     * 1. 设置状态栏颜色
     * 2. 注册返回键拦截回调
     * 3. 初始化事件跟踪器
     * 4. 检查封禁状态（渠道、模拟器、广告开关）
     * 5. 加载广告并展示，支持生命周期感知
     */
    override fun initViews() {
        WindowHelper.setStatusBar(this, -1, true)

        // Registered with this activity as owner and enabled from the start; its empty handler
        // consumes every back press, so the activity is neither popped nor finished by it.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        AdEventTracker.getInstance().init()

        // Any one of these conditions skips loading entirely and closes with the usual result,
        // before any request is reported.
        if (!ChannelInfo.isChannelAllowed() ||
            EmulatorCheck.isEmulator() ||
            AdSettings.isNoAds()
        ) {
            finishWithResult()
            return
        }
        AdAnalytics.reportRequest(getScreenName() + app.util2.StringDecoder.decode("", ""))

        // Loading runs with lifecycleScope as its scope; the callback receives either a loaded
        // flyweight ad or a timeout.
        AdManager.getInstance().loadAd(
            1012,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    AdAnalytics.reportEnd(getScreenName() + app.util2.StringDecoder.decode("", ""))
                    AdManager.getInstance().showAd(1020)
                    lifecycleScope.launch {
                        // The block starts on each entry into RESUMED and is cancelled on leaving
                        // it, so show2 is invoked again after every resume.
                        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            adFlyweight.show2(
                                this@AdActivity,
                                getViewBinding().adContainer,
                                object : AdEventListener {
                                    override fun onAdClosed() {
                                        AdAnalytics.reportClose(getScreenName() + app.util2.StringDecoder.decode("", ""))
                                        finishWithResult()
                                    }

                                    // Only reports; the activity stays open until a close, failure
                                    // or reward arrives.
                                    override fun onAdLoaded() {
                                        AdAnalytics.reportResult(getScreenName() + app.util2.StringDecoder.decode("", ""))
                                    }

                                    override fun onAdFailed(adError: BaseError) {
                                        AdAnalytics.reportResult(getScreenName() + app.util2.StringDecoder.decode("", ""))
                                        finishWithResult()
                                    }

                                    // A reward ends the flow like a close, after passing uuid,
                                    // adId and requestId to the checker alongside empty strings;
                                    // slotId, platformId, price and adActivityTime are not used.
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
                                            requestId,
                                        )
                                        AdAnalytics.reportReward(getScreenName() + app.util2.StringDecoder.decode("", ""))
                                        finishWithResult()
                                    }
                                })
                        }
                    }
                }

                // A timeout reports the same end event as a successful load, then closes.
                override fun onAdTimeout() {
                    AdAnalytics.reportEnd(getScreenName() + app.util2.StringDecoder.decode("", ""))
                    finishWithResult()
                }
            }, scope = lifecycleScope)
    }

    /**
     * 获取界面的视图绑定对象
     */
    override fun getViewBinding(): AdActivityBinding = binding

    /**
     * 完成并返回广告结果码
     * 结束当前Activity并将广告展示结果返回给调用方。
     */
    private fun finishWithResult() {
        // The code 1012 is set on every exit, so callers learn only that the flow finished, not
        // how it ended.
        setResult(1012)
        finish()
    }

    /**
     * 返回按下事件回调类
     * 屏蔽返回键行为，防止用户手动关闭广告界面。
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 不做任何处理
        }
    }

}

/** The dialogs start the full-screen ad (slot 1012) under this name and wait for its result 1012. */
typealias AdActivity2 = AdActivity
