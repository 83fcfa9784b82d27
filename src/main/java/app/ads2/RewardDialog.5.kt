package app.ads2

import ad.core.FlyweightAd
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.EmulatorCheck
import app.ads.AdSettings
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.RewardDialogBinding
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.session.SessionRefresher
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import com.app.mobile.ui.core.appChannel
import com.app.mobile.ui.core.showTypedDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class RewardDialog : BaseBindingFragment<RewardDialogBinding>() {

    private val dialogLazy = lazy() { AdViewProvider() }
    private val rewardDialog: BaseBindingDialogFragment<*>
        get() = dialogLazy.value

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        val config = AppConfigManager.instance
        val amount = config.limits.amount

        // 渲染金额
        if (amount % 100 == 0) {
            val numStr = (amount / 100).toString()
            binding.counterView.setValue(FirstTaskStore.zerosOf(numStr.length), false)
        } else {
            val amountFloat = (amount / 100f).toString()
            val split = amountFloat.split(StringDecoder.decode("", ""))
            binding.counterView.setValue(
                "${FirstTaskStore.zerosOf(split[0].length)}." + FirstTaskStore.zerosOf(split[1].length),
                false
            )
        }

        if (amount == 12800) {
            SoundPlayer.play(musicId = com.app.mobile.ui.core.R.raw.AaaAa6aa578)
        } else {
            SoundPlayer.play(musicId = com.app.mobile.ui.core.R.raw.AaaAaaa1692)
        }
        lifecycleScope.launch {
            delay(500)
            binding.fadeView.showView()
            val anim = ValueAnimator.ofFloat(0.2f, 1f)
            anim.duration = 150
            anim.addUpdateListener {
                binding.fadeView.alpha = anim.animatedValue as Float
            }
            anim.addListener(StartCoroutineOnEndListener(this@RewardDialog , amount))
            anim.start()
        }
        // 点击领取按钮
        binding.claimButton.setOnClickListener { onClaimClicked(it) }
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onInitialize() {
        val cb = CompositeTaskManager.serverTaskManager
        val adRecord = FirstTaskStore.loadAdRecord()
        val rewardEvent = if ((adRecord?.price ?: 0) > 3000000) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        cb.log(rewardEvent, config = FirstTaskStore.config)
        lifecycleScope.launch { AdInitCoroutine() }

        val activity = activity
        if (activity != null) {
            showTypedDialog(activity)
        }

        // 延迟300毫秒后关闭当前弹窗
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.TOP
    override fun getDimAmount(): Float = 0.9f
    override fun getScreenName(): String = DialogPageBinding.decode(StringBuilder(), "", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding {
        val binding = RewardDialogBinding.inflate(inflater, container, false)
        return binding
    }

    // 展示RewardDialog
    private fun showRewardDialog() {
        rewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            binding.contentLayout.makeInvisible()
        }
        if (appChannel == StringDecoder.decode("", "")) {
            EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
            lifecycleScope.launch {
                val adsPlatformDeferred = async { showAdsPlatformAd() }
                val adSdkDeferred = async { showAdSdkAd() }
                val adsPlatformAdWrapper = adsPlatformDeferred.await()
                val adsPlatformEcpm =
                    if (adsPlatformAdWrapper is FlyweightAd2) adsPlatformAdWrapper.price else -1
                val adSdkAdWrapper = adSdkDeferred.await()
                val adSdkEcpm = if (adSdkAdWrapper is FlyweightAd2) adSdkAdWrapper.price else -1

                val mainConfig = AppConfigManager.instance.config
                val mainVerifyThreshold =
                    (mainConfig?.stdEcpm ?: 300) * 10000
                if (SessionRefresher.refreshSession() && !AdSettings.isDisabled() && !EmulatorCheck.isEmulator()
                ) {
                    AdManager.AdPlacement.current().preloadAd(1021)
                }
                if (adsPlatformEcpm < mainVerifyThreshold && adSdkEcpm < mainVerifyThreshold) {
                    claimReward(2005, 1026)
                } else {
                    val predailyTitle: Int
                    val bestAdWrapper: FlyweightAd?
                    if (adsPlatformEcpm > adSdkEcpm) {
                        predailyTitle = 2005
                        bestAdWrapper = adsPlatformAdWrapper
                    } else {
                        predailyTitle = 1026
                        bestAdWrapper = adSdkAdWrapper
                    }
                    FirstTaskStore.serverNoviceValue = predailyTitle
                    val activity = activity
                    if (activity != null) {
                        EventTracker.instance.logEvent(StringDecoder.decode("", ""))
                        if (bestAdWrapper != null) {
                            bestAdWrapper.show2(
                                activity,
                                binding.contentLayout,
                                AdCallback(this@RewardDialog)
                            )
                        }
                    }
                }
            }
        } else if (appChannel == StringDecoder.decode("", "")) {
            claimReward(2006)
        } else if (appChannel == StringDecoder.decode("", "")) {
            playRewardSlot()
        } else {
            claimReward()
        }
    }

    // 领取按钮飞舞变大变小
    private fun createPulseAnimator(vararg targets: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { anim -> scaleViews(targets, anim) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    private fun scaleViews(views: Array<out View>, animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    private suspend fun showAdsPlatformAd(): FlyweightAd? = suspendCoroutine<FlyweightAd?> { cont ->
        AdManager.AdPlacement.current().loadAd(
            1026,
            listener = AdLoadContinuationCallback(cont)
        )
    }

    private suspend fun showAdSdkAd(): FlyweightAd? = suspendCoroutine<FlyweightAd?> { cont ->
        AdManager.AdPlacement.current().loadAd(
            2005,
            listener = AdLoadResumeCallback(cont)
        )
    }

    private fun playRewardSlot(internalSlot: Int = 1022, nextSlot: Int = 2001) {
        EventTracker.instance.reportEvent(DialogPageBinding.decode(StringBuilder(), "", ""))
        AdManager.AdPlacement.current().loadAd(
            internalSlot,
            listener = SlotLoadListener(nextSlot, this@RewardDialog),
            scope = lifecycleScope
        )
    }

    private fun claimReward(rewardSlot: Int = 2001, internalSlot: Int = 1022) {
        EventTracker.instance.reportEvent(DialogPageBinding.decode(StringBuilder(), "", ""))
        AdManager.AdPlacement.current().loadAd(
            rewardSlot,
            listener = AdLoadListener(internalSlot, this@RewardDialog),
            scope = lifecycleScope
        )
    }

    private fun onClaimClicked(v: View) {
        v.isClickable = false
        createPulseAnimator(binding.claimIcon).cancel()
        binding.closeView.hideView()
        showRewardDialog()
    }
}
