/*
 * Shows a full-screen reward dialog with a coin amount that the user can either collect or try to
 * double by watching a rewarded video, which starts a reward task. start() passes the launch
 * settings as intent extras, initViews() reads them, and updateDisplay() sets the text and, on a
 * first-loading screen, requests the video ad at once. Ad results come back through the
 * AdLoadCallback methods: a loaded ad is shown and its reward starts a task, while a timeout or
 * show failure goes to handleCloseAction(). A TaskRecord event reopens the screen with the added
 * reward, and finish() decides whether coins are posted to the event bus and a tip popup follows.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.ActivityCoinRewardBinding
import app.device.hideView
import app.device.showView
import display.ScreenUtil
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.log.DebugLogger
import app.window.setFullScreenLayout
import app.task.Coins
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Acts as its own AdLoadCallback for the video ad; the banner uses a separate anonymous callback,
 * so its results never reach handleCloseAction().
 */
class CoinRewardActivity : BaseDialogActivity(), View.OnClickListener, AdLoadCallback {
    private val coinRewardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityCoinRewardBinding.inflate(
            layoutInflater
        )
    }
    override fun getViewBinding(): ActivityCoinRewardBinding = coinRewardBinding

    override fun getScreenName(): String = StringDecoder.decode(
            "",
            ""
        )

    private val viewModel : BaseViewModel by viewModels()
    override fun getScreenConfig(): BaseViewModel = viewModel

    companion object {
        val EXTRA_NEED_DOUBLE = StringDecoder.decode("", "")
        val EXTRA_COINS = StringDecoder.decode("", "")
        val EXTRA_TASK_POSITION = StringDecoder.decode("", "")
        val EXTRA_IS_FIRST_LOADING = StringDecoder.decode("", "")
        /**
         * Minimum coin count for the double offer and for the formatted amount text; below it, a
         * double request from start() is turned off in initViews().
         */
        const val COIN_THRESHOLD = 100

        /** 启动金币奖励界面 */
        fun start(
            context: Context?,
            needDouble: Boolean,
            coins: Int,
            taskPosition: String,
            isFirstLoading: Boolean = false
        ) {
            // A null context makes the call a no-op instead of throwing.
            if (context == null) return
            val intent = Intent(context, CoinRewardActivity::class.java).apply {
                // On Android, starting an activity from a non-Activity context such as the
                // application context needs NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRA_COINS, coins)
                putExtra(EXTRA_NEED_DOUBLE, needDouble)
                putExtra(EXTRA_TASK_POSITION, taskPosition)
                putExtra(EXTRA_IS_FIRST_LOADING, isFirstLoading)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            context.startActivity(intent)
        }

        /**
         * Used by finish() 200 ms after the screen closes, so the tip appears over whatever
         * activity is then on top.
         */
        fun showInterstitialAfterClose() {
            TipPopup.showOnTopActivity(
                pic = R.mipmap.tip_background,
                logo = R.mipmap.tip_icon,
                title = R.string.tip_title,
                desc = R.string.tip_message,
                onClick = null
            )
        }
    }

    private var needDouble: Boolean = false
    private var coins: Int = 0
    private var taskPosition: String = ""
    private var isFirstLoading: Boolean = false
    /**
     * Set only by the close icon; requestDoubleReward() checks it and finishes instead of loading
     * another ad.
     */
    private var closeRequested: Boolean = false
    /**
     * Blocks repeat ad requests from repeated taps; cleared in onAdLoaded().
     */
    private var isAwaitingAd: Boolean = false

    override fun initViews() {
        // 设置窗口属性：全屏、无遮罩
        setFullScreenLayout(hideStatusBar = true)
        // With zero dim and a match-parent layout, the dialog covers the screen without darkening
        // what lies below.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 读取传入参数
        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringDecoder.decode("", "")
        isFirstLoading = intent?.getBooleanExtra(EXTRA_IS_FIRST_LOADING, false) ?: false
        // 若请求双倍，但当前金币不足，则取消双倍领取
        if (needDouble) {
            // Example: a double request with 80 coins drops to plain collect mode, while 100 or
            // more keeps the double offer.
            needDouble = coins >= COIN_THRESHOLD
        }

        coinRewardBinding.ivClose.setOnClickListener(this)
        coinRewardBinding.btnAction.setOnClickListener(this)
        updateDisplay(needDouble)

        // The banner is requested only on a screen that is not first-loading; a first-loading
        // screen goes straight to the video ad in updateDisplay().
        if (!isFirstLoading) {
            // 展示 Banner 广告
            AdManager.AdPlacement.getInstance().loadBanner(
                1040,
                ScreenUtil.getScreenWidth(this).toInt(),
                resources.getDimension(R.dimen.reward_banner_height).toInt(),
                object : AdLoadCallback {
                    override fun onAdTimeout() {}
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        // The container stays hidden until a banner actually arrives, and is
                        // hidden again on failure or reward.
                        showView(coinRewardBinding.bannerContainer)
                        adFlyweight.show2(
                            this@CoinRewardActivity,
                            coinRewardBinding.bannerContainer,
                            object : AdEventListener {
                                override fun onAdLoaded() {}
                                override fun onAdFailed(adError: BaseError) {
                                    hideView(coinRewardBinding.bannerContainer)
                                }
                                override fun onAdClosed() {}
                                override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                    hideView(coinRewardBinding.bannerContainer)
                                }
                            }
                        )
                    }
                },
                lifecycleScope
            )
        }

        // 注册事件监听，收到任务完成事件后以新的金币数重新打开本界面
        ServiceLocator.get(EventBus::class.java).observe<TaskRecord>(
            lifecycleOwner = this,
            id = TaskRecord::class.java.name,
            lifecycleState = Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage ->
            lifecycleScope.launchWhenResumed {
                // Runs only while resumed, then waits 600 ms before adding the reward to the
                // current coin total.
                delay(600L)
                // 累加奖励金币
                coins += taskCompletedMessage.reward
                // A first-loading screen reopens asking for double, which initViews() keeps only
                // if the new total reaches COIN_THRESHOLD. Otherwise it reopens in plain collect
                // mode. Either way the new instance is not first-loading.
                if (isFirstLoading) {
                    start(this@CoinRewardActivity, true, coins, StringDecoder.decode(
                        "", ""))
                } else {
                    start(this@CoinRewardActivity, false, coins, StringDecoder.decode(
                        "", ""))
                }
                // finish() goes through the override below, so this instance's coin-post and
                // tip-popup rules apply here too.
                finish()
            }
        }
    }

    /** 广告加载超时或展示失败时调用 */
    private fun handleCloseAction() {
        // Called on timeout and on show failure. Outside first loading it falls back to plain
        // collect mode, so the user can still take the coins shown.
        dismissProgressDialog()
        if (!isFirstLoading) {
            DebugLogger.d(
                StringDecoder.decode(
                    "", ""
                )
            )
            needDouble = false
            updateDisplay(false)
        } else {
            DebugLogger.d(
                StringDecoder.decode(
                    "", ""
                )
            )
            // A first-loading screen has no plain mode to fall back to and closes; finish() posts
            // no coins for it.
            finish()
        }
    }

    override fun onAdTimeout() {
        handleCloseAction()
    }

    /** 更新界面显示，根据是否双倍领取来调整金币和按钮文案 */
    private fun updateDisplay(nd: Boolean) {
        // Stores the flag so the button text, onClick() and finish() all read the same mode.
        this.needDouble = nd
        if (isFirstLoading) {
            coinRewardBinding.topLayout.visibility = View.INVISIBLE
        }
        // 金币数大于等于阈值时显示格式化后的数值
        val coinsText = if (coins >= COIN_THRESHOLD) {
            // The amount is divided by 10000 before formatting; for example, 1500 coins gives
            // 0.15.
            StringDecoder.decode("", "").format(coins / 10000.0f)
        } else {
            StringDecoder.decode("", "")
        }
        // 第一个空格前的文字字号设为 25dp
        val spannable = SpannableString(coinsText)
        // Only the text before the first space gets the 25 dp size.
        spannable.setSpan(
            AbsoluteSizeSpan(25, true),
            0,
            coinsText.indexOf(" "),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        coinRewardBinding.tvCoins.text = spannable
        // 设置按钮文字
        if (needDouble) {
            coinRewardBinding.btnAction.setText(R.string.double_reward)
        } else {
            coinRewardBinding.btnAction.setText(R.string.collect_reward)
        }

        // 展示视频广告
        if (isFirstLoading) {
            // On a first-loading screen, each call requests the video ad with the same 2000
            // argument that requestDoubleReward() uses; results arrive in onAdLoaded() or
            // onAdTimeout().
            showHint(StringDecoder.decode("", ""))
            AdManager.AdPlacement.getInstance()
                .loadAd(2000, callback = this)
        }
    }

    /**
     * 双倍领取按钮的处理
     */
    private fun requestDoubleReward() {
        if(closeRequested) {
            this.finish()
            return
        }
        if(isAwaitingAd) {
            return
        }
        // Set before the request, so a second tap during loading returns early.
        isAwaitingAd = true
        showHint(StringDecoder.decode("", ""))
        AdManager.AdPlacement.getInstance()
            .loadAd(2000, callback = this)
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            isAwaitingAd = false
            // The ad is shown in adContainer; a show failure takes the same path as a timeout.
            adFlyweight.show2(
                this,
                coinRewardBinding.adContainer,
                object : AdEventListener {
                    override fun onAdLoaded() {}
                    override fun onAdFailed(adError: BaseError) {
                        handleCloseAction()
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        // 发放奖励任务
                        showHint(StringDecoder.decode("", ""))
                        // The coin total is not changed here; it grows only when the TaskRecord
                        // observer in initViews() receives a reward.
                        CompositeTaskManager.startTask(
                            taskPosition = taskPosition,
                            serverTaskParams = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                        )
                    }

                })
    }


    override fun finish() {
        // 只有不需要双倍、仍有金币且非首次加载时才发放奖励
        if (!needDouble && coins > 0 && !isFirstLoading) {
            // 发布金币奖励消息到总线
            ServiceLocator.get(EventBus::class.java)
                .post(
                    topic = Coins::class.java.name,
                    payload = Coins(coins),
                    0L
                )
        }
        super.finish()
        if (!needDouble && !isFirstLoading) {
            // Posted on the main looper after super.finish(), so the tip shows 200 ms later under
            // the same mode conditions, without the coin check.
            Handler(Looper.getMainLooper()).postDelayed({
                    showInterstitialAfterClose()
                }, 200)
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by equality against the binding's views; clicks from any other view
        // are ignored.
        when (v) {
            coinRewardBinding.ivClose -> {
                // 关闭按钮——关闭界面
                closeRequested = true
                finish()
            }
            coinRewardBinding.btnAction -> {
                // 底部按钮——根据当前状态执行双倍领取逻辑或领取后关闭
                if (needDouble) {
                    // In double mode the button starts the ad flow instead of closing. After a
                    // fallback to plain mode, the same button collects the coins and closes.
                    requestDoubleReward()
                } else {
                    // 普通状态下，点击即为领取金币，退出
                    finish()
                }
            }
        }
    }
}
