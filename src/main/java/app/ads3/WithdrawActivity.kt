/*
 * Runs a withdrawal screen as a full-size, undimmed dialog activity: it lists wallet items in a
 * grid, shows guide overlays when opened from a notice, and pulses the ad button. Tapping a wallet
 * item either loads and shows ad 1030 first (when an ad is pending and the tutorial flag is off)
 * or goes to login or viewModel.handleWalletItem. The view model answers through onWithdrawResult,
 * which shows toasts, a cash dialog, or a LoadingDialog whose dismissal loads ad 1030 and, once
 * rewarded, calls viewModel.applyReward. onDestroy posts one of two bus events, chosen by
 * fromNotice.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.DialogCallbacks
import ads.UserManager
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.base.GridSpacingDecoration
import app.device.ToastUtils
import app.device.roundFloat
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import com.binioter.guideview.A170aaAaaa_2
import databinding.AdActivityWithdrawBinding
import app.window.WindowHelper
import app.log.DebugLogger
import app.sound.SoundPlayer
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.error.codes.BaseError
import androidx.fragment.app.FragmentActivity

class WithdrawActivity : BaseDialogActivity(), View.OnClickListener, WalletItemCallback, WithdrawContract, DialogCallbacks {

    /**
     * The binding is created lazily on first access, so both getViewBinding and initViews share
     * one inflated view tree.
     */
    val binding: AdActivityWithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdActivityWithdrawBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): AdActivityWithdrawBinding = binding
    /**
     * The activity is passed to the adapter twice, once for each of two constructor roles;
     * onWalletItem is the callback it drives.
     */
    internal val adapter: WalletWithdrawAdapter by lazy {
        WalletWithdrawAdapter(this, this)
    }
    /**
     * Set from the intent in initViews. It decides both whether guides are shown at start and
     * which event onDestroy posts.
     */
    private var fromNotice = false
    /**
     * Read from the intent. It picks the list guide over the first guide, and it blocks the
     * pending-ad branch in onWalletItem.
     */
    private var isTutorialDone = false
    /**
     * Set true when the first guide is dismissed and reset to false when the ad-button load times
     * out.
     */
    var isGuideClicked = false
    var isTrackingAd = false
    /**
     * Only onDismiss2 sets this. onWalletItem clears it after the ad 1030 load ends, whether it
     * loaded or timed out.
     */
    private var isAdPending = false

    private val viewModel: WithdrawViewModel by viewModels()
    override fun getScreenConfig(): WithdrawViewModel = viewModel

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        WindowHelper.applyWindowFlags(this, true)
        window.setDimAmount(0f)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Each extra defaults to false when the intent or key is absent, so a plain launch takes
        // the non-notice path and only starts the pulse.
        fromNotice = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        isTutorialDone = intent?.getBooleanExtra(
            StringDecoder.decode("", ""), false) ?: false
        val coinInfo = intent?.getStringExtra(StringDecoder.decode("", ""))
        // A null result from parseSection leaves the view model's coin summary untouched.
        val coinSummary = JsonConverter.parseSection(coinInfo)
        if (coinSummary != null) {
            viewModel.setCoinSummary(coinSummary)
        }
        if (fromNotice) {
            // The guides start after a 400 ms delay in lifecycleScope, so they are dropped if the
            // activity is destroyed first. The list guide needs a laid-out first row to anchor on.
            lifecycleScope.launch {
                delay(400)
                if (isTutorialDone) {
                    showListGuide()
                    startPulseAnimation()
                } else {
                    // On this path the pulse is not started here; it starts from the first guide's
                    // onDismiss.
                    showFirstGuide()
                }
            }
        } else {
            startPulseAnimation()
        }
        binding.helpButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.adButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.recyclerView.adapter = adapter
        // The same dimension is used for both axes, so grid cells have equal horizontal and
        // vertical gaps.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                xSpacing = resources.getDimension(R.dimen.item_spacing).toInt(), ySpacing = resources.getDimension(R.dimen.item_spacing).toInt()
            )
        )
        // Auth results from the bus are handled on the main thread while the lifecycle is at least
        // CREATED, and are handed to WxLoginHelper together with this activity.
        ServiceLocator.get(EventBus::class.java).subscribe<AuthResult>(this, AuthResult::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false) {
            WxLoginHelper.handleAuthResponse(this, it, this)
        }
        // The collectors run under launchWhenCreated, so collection pauses below CREATED and stops
        // with the activity. Both flows feed collector objects that hold the activity.
        lifecycleScope.launchWhenCreated {
            WalletManager.amountState.collect(CoinCountCollector(this@WithdrawActivity))
        }
        lifecycleScope.launchWhenCreated {
            viewModel.rewardListFlow.collect(RewardListSorter(this@WithdrawActivity))
        }
        // Both identifiers are tracked on every open; 1030 is the same one later passed to loadAd
        // for wallet withdrawals.
        AdManager.getInstance().trackAd(1020)
        AdManager.getInstance().trackAd(1030)
    }

    override fun getDefaultOrientation(): Int {
        return -1
    }

    /**
     * Marks an ad as pending for the next wallet-item tap, then closes the progress dialog.
     */
    override fun onDismiss2() {
        isAdPending = true
        dismissProgressDialog()
    }

    /**
     * Anchors an A170aaAaaa_2 guide on adButton. Dismissing it reports a click, sets
     * isGuideClicked, simulates an ad-button tap through performClick, and only then starts the
     * pulse.
     */
    private fun showFirstGuide() {
        A170aaAaaa_2()
            .AAaaa3461aa(binding.adButton)
            .A173aaa6Aaa(150)
            .A4Aaa277aaa(20)
            .A4a229Aaaaa(10)
            .A867aaa6aAa(object : A170aaAaaa_2.A170aaAaaa_3 {
                override fun A0aa609aaaA() {

                }
                override fun onDismiss() {
                    AdAnalytics.reportClick(StringDecoder.decode("", ""))
                    isGuideClicked = true
                    binding.adButton.performClick()
                    startPulseAnimation()
                }
            })
            .A0aa609aaaA(TextRowItem())
            .A170aaAaaa()
            .A4aaaaaA275(this)
    }

    /**
     * recyclerView[0] throws if the list has no child view yet, and the header lookup must find
     * R.id.header in that first row. On dismiss, 1030 is tracked and login is requested only when
     * the user is logged out.
     */
    fun showListGuide() {
        A170aaAaaa_2()
            .AAaaa3461aa(arrayOf<View>(binding.recyclerView[0].findViewById(R.id.header)))
            .A173aaa6Aaa(150)
            .A4Aaa277aaa(20)
            .AAa2aa378aa(true)
            .A4a229Aaaaa(10)
            .A867aaa6aAa(object : A170aaAaaa_2.A170aaAaaa_3 {
                override fun A0aa609aaaA() {

                }

                override fun onDismiss() {
                    AdAnalytics.reportClick(StringDecoder.decode("", ""))
                    AdManager.getInstance().trackAd(1030)
                    if (!UserManager.isLoggedIn) {
                        // 登录
                        WxLoginHelper.sendAuthRequest(this@WithdrawActivity)
                    }
                }
            })
            .A0aa609aaaA(ConstraintRowItem())
            .A170aaAaaa()
            .A4aaaaaA275(this)
    }

    private fun startPulseAnimation() {
        // Five key values over 1500 ms with a linear interpolator give two shrinks to 80%: each of
        // the four segments takes 375 ms, so the button is smallest at 375 ms and 1125 ms.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        animator.duration = 1500 // 动画持续1.5秒
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.adButton.scaleX = scale
            binding.adButton.scaleY = animation.animatedValue as Float
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Each end schedules a restart after 5 s in lifecycleScope, so the pulse repeats every
            // 6.5 s until the activity is destroyed. Calling this method again adds a second,
            // independent animator.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(5000)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // 启动动画
        animator.start()

    }

    override fun onConfirm() {
        dismissProgressDialog()
        ToastHelper.show("", "", ToastUtils)
    }

    /**
     * Each branch closes or replaces the progress UI; unlisted codes fall into the empty else and
     * change nothing.
     */
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, data: CoinBalance) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.SUCCESS -> {
                // 提现成功
                showWithdrawResult(data)
            } WithdrawErrorCode.FAILED -> {
                // 提现失败
                dismissProgressDialog()
                ToastHelper.show("", "", ToastUtils)
            } WithdrawErrorCode.COIN_DISCONTENT -> {
                // 金币不足
                dismissProgressDialog()
                ToastHelper.show("", "", ToastUtils)

            } WithdrawErrorCode.START_WITHDRAW -> {
                // 开始提现
                showHint(StringDecoder.decode("", ""))
                // The ad load is deferred until the LoadingDialog invokes its dismissListener, and
                // AdLoadListener carries data so the reward can be applied to this balance.
                val callback = object : ActivityCallback {
                    override fun onActivity(activity: FragmentActivity) {
                        AdManager.getInstance().loadAd(
                            1030,
                            callback = AdLoadListener(data),
                            scope = lifecycleScope
                        )
                    }
                }
                LoadingDialog().apply {
                    dismissListener = callback
                }.show(supportFragmentManager, StringDecoder.decode("", ""))
                AdManager.getInstance().trackAd(1030)
            } WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                // 观看视频次数不足
                dismissProgressDialog()
                // Example: needViewCount 10 with 3 stored views logs 7. If additional is null the
                // base is 0, so the result can be zero or negative.
                val needVideoCount = (data.additional?.needViewCount ?: 0) - AdViewCountStore.getAdViewCount()
                DebugLogger.log("${StringDecoder.decode("", "")}$needVideoCount${StringDecoder.decode("", "")}")
            } WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                // 登录天数不足
                dismissProgressDialog()
                // Same subtraction as the view-count case, using the login days held by the view
                // model.
                val needDays = (data.additional?.needLoginDays ?: 0) - viewModel.loginDays.value
                DebugLogger.log("${StringDecoder.decode("", "")}$needDays${StringDecoder.decode("", "")}")
            } else -> {
            }
        }
    }

    /**
     * Shows the amount in units of coin divided by 10000: 12345 coins gives 1.2345 before
     * roundFloat(1). The dialog's dismissListener then posts a CoinCount event carrying the same
     * coin value.
     */
    private fun showWithdrawResult(data: CoinBalance) {
        dismissProgressDialog()
        ToastHelper.show("", "", ToastUtils)
        // 播放提现成功音
        SoundPlayer.play(R.raw.ding)
        adapter.findItemByFlag(data.additional?.flag)
        val dialog = createCashDialog(
            (data.coin / 10000.0f).roundFloat(1).toString()
        )
        val initCallback = AdSdkInitCallback(data)
        dialog.dismissListener = initCallback
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onRetry() {
    }

    override fun onSkip() {
    }

    override fun onWalletItem(walletItemData: CoinBalance?) {
        // 广告待展示且未完成新手引导时，先加载广告
        if (isAdPending && !isTutorialDone) {
            AdAnalytics.reportClick(StringDecoder.decode("", ""))
            AdManager.getInstance().loadAd(
                1030,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        // 展示广告
                        adFlyweight.show2(this@WithdrawActivity, binding.adContainer, NoOpAdListener())
                        // 关闭加载弹窗
                        dismissProgressDialog()
                        isAdPending = false
                    }
                    override fun onAdTimeout() {
                        // 关闭加载弹窗
                        dismissProgressDialog()
                        isAdPending = false
                    }
                },
                scope = lifecycleScope
            )
        } else {
            // The tapped coin value is reported even when walletItemData is null, in which case
            // the map value is null.
            AdAnalytics.reportClick(
                StringDecoder.decode("", ""),
                params = mapOf(StringDecoder.decode("", "") to walletItemData?.coin)
            )
            AdManager.getInstance().trackAd(1030)
            if (UserManager.isLoggedIn) {
                // 登录并提现
                if (walletItemData != null) {
                    viewModel.handleWalletItem(walletItemData, this)
                }
            } else {
                // 登录
                WxLoginHelper.sendAuthRequest(this)
            }
        }

    }

    /**
     * Views are matched by identity against the binding; any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            finish()
        } else if (v == binding.helpButton) {
            AdAnalytics.reportClick(StringDecoder.decode("", ""))
            DismissDialogFragment().show(
                supportFragmentManager,
                StringDecoder.decode("", "")
            )
        } else if (v == binding.recordButton) {
            AdAnalytics.reportClick(StringDecoder.decode("", ""))
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        } else if (v == binding.adButton) {
            showHint(StringDecoder.decode("", ""))
            AdAnalytics.reportClick(StringDecoder.decode("", ""))
            // Identifier 2000 is loaded here, unlike the 1030 used for withdrawals. Reward
            // handling goes to RewardAdListener, which receives this activity.
            AdManager.getInstance().loadAd(
                2000,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        // 关闭加载弹窗
                        dismissProgressDialog()
                        // 展示广告
                        adFlyweight.show2(this@WithdrawActivity, binding.adContainer, RewardAdListener(this@WithdrawActivity))
                    }
                    override fun onAdTimeout() {
                        // 关闭加载弹窗
                        dismissProgressDialog()
                        ToastHelper.show("", "", ToastUtils)
                        isGuideClicked = false
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exactly one event is posted per destroy, chosen by how the screen was opened, with 0L as
        // the last argument of post.
        if (fromNotice) {
            ServiceLocator.get(EventBus::class.java).post(WithdrawFlag::class.java.name, WithdrawFlag(""), 0L)
        } else {
            ServiceLocator.get(EventBus::class.java).post(WalletTag::class.java.name, WalletTag(""), 0L)
        }
    }

    // ==================== [3] 动画 ====================
    // 延迟 500ms 后启动动画
    fun startAnimatorDelayed(animator: ValueAnimator) {
        // The start runs in lifecycleScope after 500 ms, so it never fires after the activity is
        // destroyed.
        animator.apply {
            lifecycleScope.launch {
                delay(500L)
                start()
            }
        }
    }

    // ==================== [4] SDK 初始化回调 ====================
    class AdSdkInitCallback(private val rewardInfo: CoinBalance) : ActivityCallback {
        /**
         * Ignores the activity argument and posts the saved coin amount as a CoinCount event on
         * the shared bus.
         */
        override fun onActivity(activity: FragmentActivity) {
            val event = CoinCount(rewardInfo.coin)
            val eventBus = ServiceLocator.get(EventBus::class.java)
            eventBus.post(CoinCount::class.java.name, event, 0L)
        }
    }

    // ==================== [5] 广告加载监听 ====================
    inner class AdLoadListener(private val rewardInfo: CoinBalance) : AdLoadCallback {
        /**
         * Shows the ad in binding.layout, not adContainer, with a listener that applies the reward
         * on completion.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            val layout = binding.layout
            adFlyweight.show2(this@WithdrawActivity, layout, AdRewardListener())
        }

        override fun onAdTimeout() {
            dismissProgressDialog()
            ToastHelper.show("", "", ToastUtils)
        }

        private inner class AdRewardListener : AdEventListener {
            override fun onAdLoaded() {}

            override fun onAdClosed() {}

            /**
             * A failed show closes the progress dialog and shows a toast; no reward is applied.
             */
            override fun onAdFailed(adError: BaseError) {
                dismissProgressDialog()
                ToastHelper.show("", "", ToastUtils)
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
                // The returned value of the check is not used, so applyReward runs after it
                // regardless, with the balance captured when the load began.
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                viewModel.applyReward(rewardInfo, this@WithdrawActivity)
            }
        }
    }
}
