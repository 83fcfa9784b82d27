package app.ads2

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.base.AppConfigManager
import app.ads2.UiPageFactory
import app.databinding.DialogLoadingBinding
import app.device.AdCoroutineHelper
import app.device.ToastUtils
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTypedDialog
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoadingDialogFragment : BaseBindingDialogFragment<DialogLoadingBinding>() {
    private val durationScale = 1L
    private var startTime = 0L

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getGravity(): Int = Gravity.TOP
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.9f

    private val adDialog: UiPageFactory<*> by lazy {
        UiPageFactory<Any>()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLoadingBinding.inflate(inflater, container, false)

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val ringFadeIn = ObjectAnimator.ofFloat(binding.ringOuter, StringDecoder.decode("", ""), 0f, 1f).apply {
            duration = durationScale * 250
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    startTime = System.currentTimeMillis()
                    binding.spinner.startPulse()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val innerRingFadeIn = ObjectAnimator.ofFloat(binding.ringInner, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = durationScale * 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.ringInner.showView()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val ringRotate = ObjectAnimator.ofFloat(binding.ringInner, StringDecoder.decode("", ""), 0f, 360f).apply {
            interpolator = DecelerateInterpolator()
            duration = durationScale * 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    lifecycleScope.launch {
                        DelayedStartCoroutine()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val scaleCard1 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = durationScale * 300
        }

        val scaleCard2 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = durationScale * 300
        }

        val scaleCardBack1 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = durationScale * 230
        }

        val scaleCardBack2 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = durationScale * 230
        }

        val scaleCardNormal1 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = durationScale * 150
        }

        val scaleCardNormal2 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = durationScale * 150
        }

        val fadeInImage = ObjectAnimator.ofFloat(binding.glow, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = durationScale * 150
        }

        val scaleCardNormal12 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.02f, 1f).apply {
            duration = durationScale * 190
        }

        val scaleCardNormal22 = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode("", ""), 1.02f, 1f).apply {
            duration = durationScale * 190
        }

        val checkNextSlide1 = ObjectAnimator.ofFloat(binding.content, StringDecoder.decode("", ""), 0f, -resources.getDimension(R.dimen.loading_slide_distance)).apply {
            interpolator = DecelerateInterpolator()
            duration = durationScale * 150
        }

        val checkNextSlide2 = ObjectAnimator.ofFloat(binding.content, StringDecoder.decode("", ""), 1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = durationScale * 150
        }

        val fadeInPercent = ObjectAnimator.ofFloat(binding.label, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = durationScale * 230
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.label.showView()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        scaleCard2.addListener(DualAnimatorStarter(scaleCardBack1, scaleCardBack2))
        scaleCardBack2.addListener(DualAnimatorStarterAlt(scaleCardNormal1, scaleCardNormal2))
        scaleCardNormal2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.glow.showView()
                fadeInImage.start()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleCardNormal2.addListener(DualAnimatorStarterSecond(scaleCardNormal12, scaleCardNormal22))

        binding.closeButton.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.closeButton.hideView()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        scaleCardNormal22.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    AnimationSequenceCoroutine(checkNextSlide1, checkNextSlide2, fadeInPercent)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        ringFadeIn.start()
        innerRingFadeIn.start()
        ringRotate.start()
        scaleCard1.start()
        scaleCard2.start()

        binding.percentText.text = (
            AppConfigManager.getStats().time.toFloat() / AppConfigManager.getStats().total
            ).toString()

        AdCoroutineHelper.startCountdown(7, lifecycleScope,
            onTick = {
                binding.progressText.text = "$it" + StringDecoder.decode("", "")
            },
            onFinish = {
                val view = binding.startButton
                if (view.isClickable) {
                    view.performClick()
                }
            })

        AdCoroutineHelper.startCountdown(60, lifecycleScope,
            onTick = {
                val timeValue = "${if (it < 10) "0$it" else it}"
                binding.countdownText.text = StringDecoder.decode("", "") +timeValue + StringDecoder.decode("", "")
            },
            onFinish = {
                val view = binding.startButton
                if (view.isClickable) {
                    view.performClick()
                }
            })

        binding.startButton.setOnClickListener {
            it.isClickable = false
            showAdDialog()
        }
    }

    override fun onInitialize() {
        lifecycleScope.launch {
            ShowPromptCoroutine()
        }
        activity?.showTypedDialog()

        dismissAllowingStateLoss()
    }

    private fun showAdDialog() {
        // 显示广告对话框
        adDialog.show(
            requireActivity().supportFragmentManager,
            StringDecoder.decode("", "")
        )
        binding.skipLabel.makeInvisible()
        EventTracker.reportShow(StringDecoder.decode("", ""))

        AdManager.getInstance().loadAd(
            2001,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    EventTracker.reportComplete(StringDecoder.decode("", ""))
                    AdManager.getInstance().showLoadedAd(1022)
                    lifecycleScope.launch {
                        AdLayoutCoroutine(adFlyweight)
                    }
                }

                override fun onAdTimeout() {
                    adDialog.dismissAllowingStateLoss()
                    ToastHelper.show(
                        "",
                        "",
                        ToastUtils
                    )
                    binding.startButton.isClickable = true
                }
            },
            scope = this.lifecycleScope
        )
    }

    // Starts both animators once the observed animation ends.
    private class DualAnimatorStarter(
        private val first: Animator,
        private val second: Animator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // Starts both animators once the observed animation ends.
    private class DualAnimatorStarterAlt(
        private val first: Animator,
        private val second: Animator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // Starts both animators once the observed animation ends.
    private class DualAnimatorStarterSecond(
        private val first: Animator,
        private val second: Animator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            first.start()
            second.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
