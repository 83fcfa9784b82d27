/*
 * Shows a dialog whose close button stays dimmed and unclickable until a three-second countdown
 * ends. initViews disables the button and starts a ValueAnimator. Each animation frame rewrites
 * the countdown label, and the end callback restores full opacity, makes the button clickable and
 * replaces the label text. Touches outside the dialog do not dismiss it.
 */
package app.calendar2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.DialogCountdownBinding
import app.util2.StringDecoder

class CountdownDialog : BaseBindingDialogFragment<DialogCountdownBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCountdownBinding {
        return DialogCountdownBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        setCancelOnTouchOutside(false)

        binding.btnClose.setOnClickListener { v: View? -> this.dismiss() }

        // 初始禁用按钮
        binding.btnClose.setAlpha(0.5f)
        // setOnClickListener makes a view clickable again, so this disabling step has to come
        // after the listener is attached.
        binding.btnClose.setClickable(false)

        // 启动倒计时
        startCountdown()
    }


    /**
     * 启动3秒倒计时
     */
    fun startCountdown() {
        // The int steps down from 3 to 0 over 3000 ms, so the label passes through 3, 2, 1 and 0.
        val animator = ValueAnimator.ofInt(3, 0)
        animator.setDuration(3000) // 3秒倒计时
        animator.addUpdateListener { animation: ValueAnimator ->
            updateCountdownText(
                animation
            )
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // This callback is the only place that re-enables the button and clears the disabled
            // look set in initViews.
            override fun onAnimationEnd(animation: Animator) {
                // 倒计时结束，启用按钮
                binding.btnClose.setAlpha(1.0f)
                binding.btnClose.setClickable(true)
                binding.tvCountdown.setText(StringDecoder.decode("", ""))
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animator.start()
    }

    /**
     * 更新倒计时文本
     */
    private fun updateCountdownText(animation: ValueAnimator) {
        // The value is always an Int because the animator was built with ofInt, which is what
        // makes this cast hold.
        val countdownValue = animation.getAnimatedValue() as Int


        binding.tvCountdown.setText(
            String.format(StringDecoder.decode("", ""), countdownValue.toString())
        )


    }

    companion object {
        /**
         * Takes no arguments, so every dialog starts in the same state and runs its own countdown.
         */
        fun newInstance(): CountdownDialog {
            return CountdownDialog()
        }
    }
}
