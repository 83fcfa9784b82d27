/*
 * Shows a small undimmed dialog with a reward amount. newInstance stores the amount in the
 * fragment arguments, and initViews reads it back and writes it as plain text. A lifecycle-bound
 * coroutine then closes the dialog 2.5 seconds after it is resumed.
 */
package com.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import databinding.RewardBinding
import app.util2.StringDecoder
import com.app.client.mobile.ui.core.R
import kotlinx.coroutines.delay

/** 奖励金额弹窗 */
class NoviceRewardDialog: BaseBindingDialogFragment<RewardBinding>() {

    companion object {
        fun newInstance(reward: Int): NoviceRewardDialog {
            val fragment = NoviceRewardDialog()
            fragment.arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), reward)
            }

            return fragment
        }
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    override fun getHeight() = resources.getDimension(R.dimen.reward_dialog_height).toInt()

    override fun getWidth() = resources.getDimension(R.dimen.reward_dialog_width).toInt()

    override fun initViews() {
        // If the key is missing from the arguments, getInt returns the default 0, so the text
        // shows "0".
        val reward = arguments?.getInt(StringDecoder.decode("", ""),0)
        binding.rewardText.text = reward.toString()

        lifecycleScope.launchWhenResumed {
            // Dismissal allows state loss, so the timed close does not throw if the host has
            // already saved its state.
            delay(2500)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardBinding {
        return RewardBinding.inflate(inflater, container, false)
    }
}
