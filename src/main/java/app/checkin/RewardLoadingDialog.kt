/*
 * Shows a reward amount beside a spinning icon for three seconds, then replaces itself with the
 * check-in dialog. The reward travels in the fragment arguments, is read in onCreate and is
 * rendered by initViews, which also starts the rotation, schedules the swap and posts a zero
 * CoinCount.
 */
package app.checkin

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads3.CoinCount
import app.base.BaseBindingDialogFragment
import app.device.formatPercentInt
import app.events.EventBus
import app.events.ServiceLocator
import app.util2.StringDecoder
import app.databinding.DialogRewardLoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardLoadingDialog : BaseBindingDialogFragment<DialogRewardLoadingBinding>() {

    /**
     * Stays -1 when the dialog is built by the no-argument newInstance, because its arguments are
     * then null.
     */
    var reward = -1


    companion object Factory {

        val rewardKey = StringDecoder.decode("", "")

        @JvmStatic
        fun newInstance(reward: Int): RewardLoadingDialog {
            val fragment = RewardLoadingDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), reward)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(): RewardLoadingDialog {
            return RewardLoadingDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 for a missing key, so a Bundle without this entry gives 0 rather
            // than -1.
            reward = it.getInt(rewardKey)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRewardLoadingBinding = DialogRewardLoadingBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        binding.rewardText.text = makeSizedText("${reward.formatPercentInt()}${StringDecoder.decode("", "")}")

        startRotation()

        // Runs on lifecycleScope, so the delayed dismiss-and-show is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            delay(3000L)
            dismissAllowingStateLoss()
            CheckInDialog.newInstance().show(parentFragmentManager, StringDecoder.decode("", ""))
        }
        ServiceLocator.registry.get(EventBus::class.java)
            .post(CoinCount::class.java.name, CoinCount(0), 0L)
    }

    fun startRotation() {
        // 1080 degrees over 3000 ms is three full turns; repeatCount 1 replays the run once from
        // 0.
        val animator = ValueAnimator.ofFloat(0f, 1080f)
        animator.duration = 3000L
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = 1
        animator.addUpdateListener { animation ->
            binding.loadingIcon.rotation = animation.animatedValue as Float
        }
        animator.start()
    }

    // Enlarges every character except the last one
    fun makeSizedText(str: String): SpannableString {
        val spanText = SpannableString(str)
        // For "abc", end is 2 and the 28 dip span covers "ab"; an empty string gives end -1, which
        // setSpan rejects.
        val end = str.length - 1
        spanText.setSpan(
            AbsoluteSizeSpan(28, true),
            0,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanText
    }

    override fun onPause() {
        super.onPause()
        binding.loadingIcon.animate().cancel()
    }

}
