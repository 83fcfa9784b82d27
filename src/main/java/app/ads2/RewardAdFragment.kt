/*
 * Shows a full-screen reward dialog with a configured amount, an entrance animation and two
 * buttons: one goes to a follow-up page, and the other first runs a reward-ad flow and, once
 * unlocked, opens the wallet. The rewardUnlocked flag is the shared state. startRewardFlow sets it
 * when the shown ad reports onAdLoaded or after a three-second fallback, and onSecondaryClick
 * reads it to choose between unlocking and opening the wallet. Ad failures, timeouts and rewards
 * lead to requestAd two seconds later, which loads a card ad into adCard. Both buttons end in
 * showWalletDialog, which starts and finishes a task before navigating away.
 */
package app.ads2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ad.listener.EventTracker as EventLogger
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads3.WalletManager
import app.ads3.WalletPlaceholder
import app.animation.createGrowPulseAnimator
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.PromoDialog
import app.device.AdCoroutineHelper
import app.device.makeInvisible
import app.device.showView
import app.error.codes.BaseError
import app.events.FragmentNavigator
import app.events.ServiceLocator
import app.loading.SpinnerDialog
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdFragment : BaseBindingDialogFragment<PromoDialog>() {

    /**
     * Created on first use and shared by startRewardFlow and showWalletDialog, so both paths show
     * and dismiss the same dialog instance.
     */
    private val loadingDialog by lazy { SpinnerDialog() }
    // 是否已经解锁
    var rewardUnlocked = false

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PromoDialog {
        // 使用binding类
        return PromoDialog.inflate(inflater, container, false)
    }

    override fun initViews() {
        SoundPlayer.play(R.raw.reward_sound)

        val rewardConfig = AppConfigManager
        // Whole amounts drop the decimals, so amountCents 500 shows "5". Otherwise the value is
        // divided as a float before formatting, so 250 is formatted from 2.5f with the decoded
        // pattern.
        if (rewardConfig.limits.amountCents % 100 == 0) {
            binding.amountText.text = (rewardConfig.limits.amountCents / 100).toString()
        } else {
            val decimalFormat = DecimalFormat(StringDecoder.decode("", ""))
            binding.amountText.text = decimalFormat.format(rewardConfig.limits.amountCents.toFloat() / 100.0f)
        }

        // The animations are chained. After 500 ms the icon fades in over 150 ms. Only when that
        // fade ends does the layer wait 180 ms more and then scale from 0.7 to 1 over 250 ms, so
        // the layer appears about 830 ms after start and settles at about 1080 ms.
        lifecycleScope.launch {
            delay(500)
            // 任务完成图标出现动画
            binding.iconView.showView()
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.iconView.alpha = (it.animatedValue as Float)
                }
                // 第一个动画结束
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Uses the fragment's lifecycleScope, so the delayed second step is
                        // cancelled if the fragment is destroyed before it runs.
                        lifecycleScope.launch {
                            delay(180)
                            // 整个奖励界面出现动画
                            binding.layer.showView()
                            ValueAnimator.ofFloat(0.7f, 1f).apply {
                                duration = 250
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.layer.scaleX = (it.animatedValue as Float)
                                    binding.layer.scaleY = (it.animatedValue as Float)
                                }
                                start()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
            }
        }

        binding.primaryButton.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClick(it)
        }

        // onFailure does nothing. onTimeout clicks the secondary button only while it is
        // clickable, so no click is made while startRewardFlow has the button disabled.
        AdCoroutineHelper.runRetry(2, lifecycleScope, onFailure = {

        }, onTimeout = {
            if (binding.secondaryButton.isClickable) {
                binding.secondaryButton.performClick()
            }
        })

        // 领取按钮动画
        createGrowPulseAnimator(binding.secondaryButton).start()
    }

    /**
     * Navigation to the follow-up page happens right away. The wallet navigation started by
     * showWalletDialog(false) runs only after its 1500 ms delay, so it comes after this one.
     */
    private fun onPrimaryClick(view: View) {
        EventLogger.reportClick(getScreenName() + StringDecoder.decode("", ""))
        showWalletDialog(false)
        val followUpPage = FollowUpPage()
        ServiceLocator.get(FragmentNavigator::class.java)
            .navigate(FollowUpPage::class.java.name, followUpPage, 0L)
    }

    private fun onSecondaryClick(view: View) {
        EventLogger.reportClick(getScreenName() + StringDecoder.decode("", ""))
        // The first click, with rewardUnlocked false, disables the button and starts the ad flow.
        // The button is re-enabled only at the two places that also set rewardUnlocked to true, so
        // the next click opens the wallet with isWallet true.
        if (rewardUnlocked) {
            showWalletDialog(true)
        } else {
            view.isClickable = false
            startRewardFlow()
        }
    }

    // 记录任务并打开钱包页
    private fun showWalletDialog(isWallet: Boolean) {
        binding.layout.makeInvisible()

        // A missing record or price counts as 0. The price is converted with toInt before the
        // comparison against 3000000 picks one of the two task names.
        val taskRecord = FirstTaskStore.loadAdRecord()
        val taskName =
            if ((taskRecord?.price?.toInt() ?: 0) > 3000000) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        CompositeTaskManager.serverTaskManager.startTask(taskName, FirstTaskStore.config)

        // Inside this coroutine, finishTask runs first and lastSyncTime is recorded from the
        // server clock only after it returns.
        lifecycleScope.launch {
            CompositeTaskManager.finishTask(true)
            WalletManager.lastSyncTime = ServerClock.serverTimeMillis()
        }

        // Launched on the loading dialog's scope, not the fragment's, so dismissing the fragment
        // inside the block does not cancel the navigation that follows. After 1500 ms it opens the
        // wallet page and, only when isWallet is true, the claimed-reward page after it.
        loadingDialog.lifecycleScope.launch {
            delay(1500)
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val walletPage = WalletPlaceholder()
            ServiceLocator.get(FragmentNavigator::class.java)
                .navigate(WalletPlaceholder::class.java.name, walletPage, 0L)
            if (isWallet) {
                val claimedRewardPage = ClaimedRewardPage()
                ServiceLocator.get(FragmentNavigator::class.java)
                    .navigate(ClaimedRewardPage::class.java.name, claimedRewardPage, 0L)
            }
        }
        // Shown right after the coroutine above is launched. That coroutine dismisses the dialog
        // once its 1500 ms delay ends.
        loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    // 请求广告
    fun requestAd() {
        EventLogger.reportRequest(getScreenName() + StringDecoder.decode("", ""))
        // Loads a card ad sized by ad_card_width. On load, adCard is revealed, and the ad is shown
        // and hideAd called with the same arguments only while the fragment still has an activity.
        // Timeouts are ignored.
        AdManager.AdPlacement.get().loadAd(
            1040,
            resources.getDimension(R.dimen.ad_card_width).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    binding.adCard.showView()
                    activity?.let {
                        adFlyweight.show2(it, binding.adCard, null)
                        AdManager.AdPlacement.get().hideAd(
                            1040,
                            resources.getDimension(R.dimen.ad_card_width).toInt()
                        )
                    }
                }

                override fun onAdTimeout() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * Two paths race to unlock. This coroutine shows the spinner and unlocks after 3000 ms if
     * nothing else has. The reward ad's onAdLoaded can unlock earlier. Both set rewardUnlocked and
     * re-enable secondaryButton, so the one that runs second is skipped or repeats the same
     * writes.
     */
    fun startRewardFlow() {

        lifecycleScope.launch {
            loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            delay(3000)
            if (!rewardUnlocked) {
                loadingDialog.dismissAllowingStateLoss()
                rewardUnlocked = true
                binding.secondaryButton.isClickable = true
            }
        }
        // 奖励广告
        AdManager.AdPlacement.get().showAd(
            1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    EventLogger.reportShow(getScreenName() + StringDecoder.decode("", ""))
                    AdManager.AdPlacement.get().hideAd(1020)
                    // If the 3000 ms fallback has already unlocked, the loaded ad is never shown.
                    if (!rewardUnlocked) {
                        adFlyweight.show2(requireActivity(),
                            binding.layout,
                            object : AdEventListener {
                                // A reward report is followed by a card ad request through
                                // requestAd two seconds later.
                                override fun onAdRewarded(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String,
                                ) {
                                    EventLogger.reportReward(getScreenName() + StringDecoder.decode("", ""))
                                    lifecycleScope.launch {
                                        delay(2 * 1000)
                                        requestAd()
                                    }
                                }

                                override fun onAdLoaded() {
                                    EventLogger.reportAdEvent(getScreenName() + StringDecoder.decode("", ""))
                                    rewardUnlocked = true
                                    binding.secondaryButton.isClickable = true
                                    loadingDialog.dismissAllowingStateLoss()
                                }

                                // Only the spinner is closed here. The button stays disabled until
                                // the 3000 ms fallback unlocks it, and a card ad is requested
                                // after two seconds.
                                override fun onAdFailed(adError: BaseError) {
                                    loadingDialog.dismissAllowingStateLoss()
                                    lifecycleScope.launch {
                                        delay(2 * 1000)
                                        requestAd()
                                    }
                                }

                                override fun onAdClosed() {
                                    EventLogger.reportAdEvent(getScreenName() + StringDecoder.decode("", ""))
                                }
                            })
                    }
                }

                // A timeout is handled like onAdFailed: the spinner closes, the fallback still
                // unlocks at 3000 ms, and requestAd runs after two seconds.
                override fun onAdTimeout() {
                    loadingDialog.dismissAllowingStateLoss()
                    // 请求广告
                    lifecycleScope.launch {
                        delay(2 * 1000)
                        requestAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }
}
