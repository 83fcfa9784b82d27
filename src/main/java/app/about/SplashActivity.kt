/*
 * Sets up a full-screen dialog-style activity and requests one ad when its views are initialised.
 * initViews colours the status bar, pushes the title bar below it and routes all four buttons to
 * this activity's onClick. It then asks AdManager for ad 1020, passing lifecycleScope, and shows
 * the loaded ad in adContainer. Each load, ad and click event is reported to EventTracker,
 * labelled with the screen name plus a suffix. Every button branch reports a back event and
 * finishes the activity; two branches first open another screen.
 */
package app.about

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.device.AppUtils
import app.error.codes.BaseError
import app.filechooser.WebPageLauncher
import app.util2.StringDecoder
import databinding.SplashBinding2
import app.window.WindowHelper

/**
 * The activity is its own click listener, so all button handling goes through the single onClick
 * below.
 */
class SplashActivity : BaseDialogActivity(), View.OnClickListener {
    /**
     * The view model is created on first access and scoped to this activity; the base class
     * receives it via getScreenConfig.
     */
    private val viewModel by viewModels<BaseViewModel>()
    /**
     * The binding is inflated on first access from any getter or initViews, and the same instance
     * is reused afterwards.
     */
    private val binding: SplashBinding2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    {
        SplashBinding2.inflate(layoutInflater)
    }

    /**
     * Each EventTracker label in this class starts with this value, so changing it renames every
     * reported event for this screen.
     */
    override fun getScreenName(): String
    {
        return StringDecoder.decode("", "")
    }

    override fun getScreenConfig(): BaseViewModel
    {
        return viewModel
    }

    override fun getViewBinding(): SplashBinding2
    {
        return binding
    }

    override fun initViews()
    {
        // 设定 状态栏 颜色
        WindowHelper.setStatusBarColor(
            this@SplashActivity, Color.parseColor(StringDecoder.decode("", "")),
            true
        )

        // 标题栏 顶部留出 状态栏高度
        var params = binding!!.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is set to the status bar height so the title bar sits below the status
        // bar instead of under it.
        params.setMargins(0, WindowHelper.getStatusBarHeight(this@SplashActivity),
            0, 0)
        binding!!.titleBar.setup()

        // 绑定 事件
        binding!!.closeButton.setOnClickListener(this)
        // Each button gets the same listener, and onClick tells them apart by comparing the view
        // against each binding field.
        binding!!.pageButton.setOnClickListener(this)
        binding!!.skipButton.setOnClickListener(this)
        binding!!.settingsButton.setOnClickListener(this)

        // 事件追踪
        EventTracker.reportEnter(getScreenName() + StringDecoder.decode("", ""))

        // 加载 广告
        AdManager.instance.loadAd(
            1020,
            callback = object : AdLoadCallback
            {
                // On a successful load, the load is reported first, then the ad is shown inside
                // adContainer with a listener that reports its later events.
                override fun onAdLoaded(adFlyweight: FlyweightAd2)
                {
                    // 事件追踪
                    EventTracker.reportLoad(getScreenName() + StringDecoder.decode("", ""))

                    // 展示 广告
                    adFlyweight.show2(
                        this@SplashActivity, binding!!.adContainer, object : AdEventListener
                        {
                            override fun onAdClosed()
                            {
                                // 事件追踪
                                EventTracker.reportAdClosed(
                                    getScreenName() +
                                            StringDecoder.decode("", "")
                                )
                            }

                            // Both a shown ad and a failed ad go to reportAdResult, so the two
                            // outcomes differ only by label suffix.
                            override fun onAdLoaded()
                            {
                                // 事件追踪
                                EventTracker.reportAdResult(
                                    getScreenName() +
                                            StringDecoder.decode("", "")
                                )
                            }

                            override fun onAdFailed(adError: BaseError)
                            {
                                // 事件追踪
                                EventTracker.reportAdResult(
                                    getScreenName() +
                                            StringDecoder.decode("", "")
                                )
                            }

                            // Only uuid, adId and requestId from the reward data are passed to the
                            // argument check; the other values are not used here.
                            override fun onAdRewarded(
                                uuid: String, slotId: Int,
                                platformId: Int, adId: String, price: Long,
                                adActivityTime: Long, requestId: String
                            )
                            {
                                // 检查
                                AdArgChecker.checkArgs(
                                    "",
                                    "", uuid, "", "",
                                    adId, "", "", requestId
                                )

                                // 事件追踪
                                EventTracker.reportAdReward(
                                    getScreenName() +
                                            StringDecoder.decode("", "")
                                )
                            }
                        }
                    )
                }

                // A timeout calls the same reportLoad as a successful load, and nothing is shown
                // in adContainer.
                override fun onAdTimeout()
                {
                    // 事件追踪
                    EventTracker.reportLoad(getScreenName() + StringDecoder.decode("", ""))
                }
            },
            scope = lifecycleScope,
        )
    }

    override fun onClick(v: View?)
    {
        // Clicks on any view other than the four buttons match no branch and do nothing.
        if (v == binding!!.closeButton)
        {
            // 事件追踪
            EventTracker.reportBack(getScreenName() + StringDecoder.decode("", ""))
            finish()
        }
        else if (v == binding!!.pageButton)
        {
            // 打开 页面
            WebPageLauncher.openPage(this)
            // 事件追踪
            EventTracker.reportBack(getScreenName() + StringDecoder.decode("", ""))
            // The page is opened before finish, while this activity is still usable as the
            // launching context.
            finish()
        }
        else if (v == binding!!.skipButton)
        {
            // 事件追踪
            EventTracker.reportBack(getScreenName() + StringDecoder.decode("", ""))
            finish()
        }
        else if (v == binding!!.settingsButton)
        {
            // 事件追踪
            EventTracker.reportBack(getScreenName() + StringDecoder.decode("", ""))
            // 应用程序 细节设置
            AppUtils.openOwnAppSettings(this)
            // App settings are opened before finishing, so the settings screen replaces this one.
            finish()
        }
    }
}
