/*
 * Shows an undimmed, fixed-size dialog about a novice award. newInstance packs the remaining count
 * and the reward into the fragment arguments. initViews reads them back, picks one of two message
 * strings and starts a timer that closes the dialog.
 */
package com.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import databinding.BriveLinBinding2
import app.util2.StringDecoder
import com.app.client.mobile.ui.core.R
import com.app.client.mob.ui.noviceaward.R as NoviceR
import kotlinx.coroutines.delay

/**
 * 新人奖励弹窗：显示剩余次数和奖励，2.5 秒后自动关闭
 */
class BriveLinDialog2: BaseBindingDialogFragment<BriveLinBinding2>() {

    companion object {
        /**
         * Values go through the arguments Bundle so they outlive fragment recreation, and
         * initViews must read them with the same keys.
         */
        fun newInstance(remainingTimes: Int, reward: Int): BriveLinDialog2 {
            val fragment = BriveLinDialog2()
            fragment.arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), remainingTimes)
                putInt(StringDecoder.decode("", ""), reward)
            }

            return fragment
        }
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    override fun getHeight() = resources.getDimension(R.dimen.novice_award_dialog_height).toInt()

    override fun getWidth() = resources.getDimension(R.dimen.novice_award_dialog_width).toInt()

    override fun initViews() {
        val remainingTimes = arguments?.getInt(StringDecoder.decode("", ""),0)
        val reward = arguments?.getInt(StringDecoder.decode("", ""),0)

        // A count of exactly 0 formats only the reward, e.g. reward 50 fills novice_award_reward.
        // Any other count, such as 3, fills both placeholders of novice_award_remaining_times.
        if (remainingTimes == 0) {
            binding.messageText.text = getString(NoviceR.string.novice_award_reward,reward)
        } else {
            binding.messageText.text = getString(NoviceR.string.novice_award_remaining_times,remainingTimes,reward)
        }

        // The close only runs while the fragment is resumed. dismissAllowingStateLoss avoids an
        // exception if the state was already saved.
        lifecycleScope.launchWhenResumed {
            delay(2500)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BriveLinBinding2 {
        return BriveLinBinding2.inflate(inflater, container, false)
    }

}
