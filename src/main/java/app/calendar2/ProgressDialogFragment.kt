/*
 * Shows a dialog with how much of a 10000 total remains, and animates a progress bar and the
 * amount text toward the share already used, as read from preferences. The used amount is read
 * once when the instance is built. initViews then sizes the bar width, wires both buttons, fills
 * the text and starts the animation. Confirming reports an event, runs the caller-supplied
 * onConfirm and closes the dialog.
 */
package app.calendar2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.prefs.AppPreferences
import ad.listener.EventTracker
import app.base.BaseBindingDialogFragment
import databinding.ProgressDialogBinding3
import display.ScreenUtil
import app.util2.StringDecoder

internal class ProgressDialogFragment : BaseBindingDialogFragment<ProgressDialogBinding3>() {

    companion object {
        @JvmStatic
        fun newInstance(): ProgressDialogFragment = ProgressDialogFragment()
    }

    /**
     * Read when the fragment object is constructed, so this instance does not see later preference
     * changes; 7990 is used when the key is absent.
     */
    private val usedAmount = AppPreferences.getInstance().getLong(StringDecoder.decode("", ""), 7990L)
    /**
     * With the 7990 default this is 2010, and it drops below zero if the stored value is above
     * 10000.
     */
    private val remainingAmount = 10000L - usedAmount
    private var maxBarWidth = 50.0f
    var onConfirm: () -> Unit = {}

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding3 =
        ProgressDialogBinding3.inflate(inflater, container, false)

    override fun initViews() {
        // Without a context the 50f default stays; on a 1080 px wide screen the width becomes 756.
        context?.let { ctx ->
            maxBarWidth = ScreenUtil.screenWidth(ctx) * 0.7f
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            onConfirm.invoke()
            dismiss()
        }
        binding.amountText.text = String.format(
            StringDecoder.decode("", ""),
            StreakTracker.formatCurrency(remainingAmount)
        )
        startProgressAnimation()
    }

    private fun startProgressAnimation() {
        if (usedAmount == 0L) return

        // Share of the 10000 total, in percent
        val currentPercent = (usedAmount / 100).toInt()

        val progressAnim = ValueAnimator.ofInt(0, currentPercent).apply {
            duration = 800L
            addUpdateListener { animator -> 
                binding.progressBar.progress = animator.animatedValue as Int
            }
        }

        // Runs from 0 to the same share of maxBarWidth, for example 756 * 79 * 0.01 ≈ 597.2, so
        // the text moves in step with the bar.
        val textAnim = ObjectAnimator.ofFloat(
            binding.amountText,
            StringDecoder.decode("", ""),
            0.0f,
            maxBarWidth * currentPercent * 0.01f
        ).apply {
            duration = 800L
            addUpdateListener { animator -> }
        }

        AnimatorSet().apply {
            // Both animators last 800 ms and start at the same moment.
            playTogether(progressAnim, textAnim)
            start()
        }
    }
}
