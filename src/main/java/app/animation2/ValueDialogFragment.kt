/*
 * Shows a full-height, non-cancellable dialog presenting a reward computed from the current wallet
 * amount, with a progress bar and formatted label derived from it. Only the two buttons close it,
 * and only the OK button notifies the caller through onDismissed.
 */
package app.animation2

import app.window.keepScreenOn
import app.databinding.ValueDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads3.WalletManager
import app.base.BaseBindingDialogFragment
import app.task.CompositeTaskManager
import app.util2.StringDecoder

class ValueDialogFragment : BaseBindingDialogFragment<ValueDialogBinding>() {

    var onDismissed: (() -> Unit) = {}

    companion object {
        @JvmStatic
        fun newInstance(taskPosition: String = StringDecoder.decode("", "")) =
            ValueDialogFragment().apply { arguments = Bundle().apply { putString(StringDecoder.decode("", ""), taskPosition) } }
    }

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        // The wallet amount is read once at view setup, so later wallet changes do not update the
        // dialog.
        val floatValue = WalletManager.amountState.value.toFloat()
        val value = GroupAdapter.rewardFor(CompositeTaskManager, floatValue)
        binding.valueText.text = value.toString()
        // Progress is the reward divided by five and truncated, e.g. a reward of 252 gives 50.
        binding.progressBar.progress = (value / 5).toInt()
        binding.valueLabel.text = String.format(StringDecoder.decode("", ""), value)
        binding.cancelButton.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception if the host state was already saved.
            dismissAllowingStateLoss()
        }
        binding.okButton.setOnClickListener {
            dismissAllowingStateLoss()
            onDismissed.invoke()
        }
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getScreenName(): String {
        return  StringDecoder.decode("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ValueDialogBinding {
        return ValueDialogBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().keepScreenOn(true)
    }
}
