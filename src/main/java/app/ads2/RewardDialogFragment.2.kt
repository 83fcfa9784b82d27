package app.ads2

import ad.core.FlyweightAd
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.WalletInfo
import app.device.AppUtils
import app.device.ToastUtils
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTypedDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment : BaseBindingFragment<WalletInfo>() {

    val rewardDialog: BaseBindingDialogFragment<*> by lazy {
        DialogFactory.create()
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getGravity(): Int {
        return 48
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        binding.confirmButton.setOnClickListener {
            EventTracker.reportPause(
                this@RewardDialogFragment.getScreenName() + StringDecoder.decode("", "")
            )
            binding.skipButton.isClickable = false
            val listener = closeDismissListener
            if (listener != null) {
                listener.run()
            }
            CompositeTaskManager.finishTask(true, false)
            dismissAllowingStateLoss()
        }
        val noviceReward = AppConfigManager.limits.count
        if (noviceReward % 100 == 0) {
            binding.counterView.setValue(
                RewardHelper.zerosOf((noviceReward / 100).toString().length),
                false
            )
        } else {
            // Integer and fractional parts are shown as placeholders of matching length
            val parts = (noviceReward / 100.0f).toString()
                .split(StringDecoder.decode("", ""))
            binding.counterView.setValue(
                "${RewardHelper.zerosOf(parts[0].length)}.${RewardHelper.zerosOf(parts[1].length)}",
                false
            )
        }

        if (noviceReward == 12800) {
            SoundPlayer.play(R.raw.AaaAa6aa578)
        } else {
            SoundPlayer.play(R.raw.AaaAaaa1692)
        }
        lifecycleScope.launch {
            delay(500)
            binding.rewardView.showView()
            val animator = ValueAnimator.ofFloat(0.2f, 1.0f).setDuration(150)
            animator.addUpdateListener {
                binding.rewardView.setAlpha(
                    animator.getAnimatedValue() as Float
                )
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    createPulseAnimator(binding.pulseImage).start()
                    binding.counterView.animateTo(noviceReward.toFloat())
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }
        binding.skipButton.setOnClickListener { view ->
            view.setClickable(false)
            createPulseAnimator(binding.pulseImage).cancel()
            binding.rewardLayout.hideView()
            showCompletionDialog()
        }
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onInitialize() {
        val adRecord: AdRecord? = RewardHelper.loadAdRecord()
        val redPacketId: String
        val equalsAmount = (adRecord != null && adRecord.price > 3000000)
        if (equalsAmount == true) {

            redPacketId = StringDecoder.decode("", "")
        } else {
            redPacketId = StringDecoder.decode("", "")
        }


        CompositeTaskManager.getServerTaskManager()
            .log(redPacketId, RewardHelper.config)


        lifecycleScope.launch(block = DisplayAdLambda())
        requireActivity().showTypedDialog()
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    fun createPulseAnimator(vararg buttonView: View): Animator {
        val animator = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
        animator.addUpdateListener { animation: ValueAnimator ->
            val scale = (animation.getAnimatedValue() as Float)
            val info = buttonView
            for (view in info) {
                view.setScaleX(scale)
                view.setScaleY(scale)
            }
        }
        return animator
    }

    fun loadBannerAd() {
        AdManager.getInstance().loadBanner(
            1040,
            AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.KuuK1463uuu)
                .toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd) {
                    binding.adLayout.showView()
                    val activity = this@RewardDialogFragment.getActivity()
                    if (activity != null) {
                        ad.show(activity, binding.adLayout, null)
                    }
                }

                override fun onAdTimeout() {
                }
            },
            lifecycleScope
        )
    }

    fun showCompletionDialog() {
        rewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            delay(300)
            binding.maskView.makeInvisible()
        }
        EventTracker
            .reportLoaded(StringDecoder.decode("", ""))
        AdManager.getInstance().loadAd(
            2001,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd) {
                    EventTracker
                        .reportSuccess(StringDecoder.decode("", ""))
                    AdManager.getInstance().showAd(1022)
                    lifecycleScope.launch(block = ShowLoadedAdLambda(ad, this@RewardDialogFragment))
                }

                override fun onAdTimeout() {
                    rewardDialog.dismissAllowingStateLoss()
                    ToastHelper.showToast(
                        "",
                        "",
                        ToastUtils
                    )
                    binding.skipButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletInfo {
        return WalletInfo.inflate(inflater, container, false)
    }
}
