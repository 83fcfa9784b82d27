/*
 * Shows a full-screen, undimmed dialog whose wheel view scales and fades in with an overshoot, and
 * starts two endless loops only when that entrance ends: the arrow bouncing up and down and the
 * close button pulsing in size. Both the close and dismiss buttons close it. A progress bar with a
 * counter shows how many of five ads WalletManager reports.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.ads3.WalletManager
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.LuckyDrawDialogBinding

class LuckyDrawDialogFragment :  BaseBindingDialogFragment<LuckyDrawDialogBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LuckyDrawDialogBinding {
        return LuckyDrawDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Returning 0 turns off background dimming, so the screen behind the dialog stays fully
     * visible.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // 箭头推荐上下跳动动画
        val bounceAnim = ValueAnimator.ofFloat(-10f, 10f)
        bounceAnim.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            binding.arrowIcon.translationY = value
        }
        // REVERSE with INFINITE swings the arrow from -10 to 10 pixels and back without end, and
        // AccelerateInterpolator makes each swing speed up toward its end.
        bounceAnim.repeatMode = ValueAnimator.REVERSE
        bounceAnim.repeatCount = ValueAnimator.INFINITE
        bounceAnim.interpolator = AccelerateInterpolator()
        bounceAnim.duration = 700

        // 关闭按钮脉冲动画
        val pulseAnim = ValueAnimator.ofFloat(1.0f, 0.9f)
        pulseAnim.addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            binding.closeButton.scaleX = scale
            binding.closeButton.scaleY = scale
        }
        pulseAnim.repeatMode = ValueAnimator.REVERSE
        // No duration or interpolator is set here, so the pulse uses the ValueAnimator defaults of
        // 300 ms with accelerate-decelerate easing.
        pulseAnim.repeatCount = ValueAnimator.INFINITE

        // 主视图进场动画
        val fadeAnim = ValueAnimator.ofFloat(0.3f, 1.0f)
        fadeAnim.addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            binding.wheelView.scaleX = scale
            binding.wheelView.scaleY = scale
            // One value drives both scale and alpha, so the wheel starts at 30% size and opacity,
            // and OvershootInterpolator briefly pushes the value past 1.0 before it settles.
            binding.wheelView.alpha = scale
        }
        fadeAnim.interpolator = OvershootInterpolator()
        fadeAnim.duration = 300
        fadeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Starting the loops here keeps them still until the entrance has finished.
            override fun onAnimationEnd(animation: Animator) {
                pulseAnim.start()
                bounceAnim.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        fadeAnim.start()

        binding.closeButton.setOnClickListener { view ->
            dismissAllowingStateLoss()
        }
        binding.dismissButton.setOnClickListener { view ->
            dismissAllowingStateLoss()
        }
        val adCount = WalletManager.getAdCount()
        // Integer math maps the count onto 0–100, with 5 ads filling the bar: 3 ads gives 300 / 5
        // = 60.
        binding.progressBar.progress = (adCount * 100) / 5
        binding.counterSuffix.text = "/5"
        binding.counterText.text = "${adCount}"


    }
}
