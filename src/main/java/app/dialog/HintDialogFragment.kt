/*
 * Shows a hint text passed in through the fragment arguments. The confirm button calls the
 * registered OnConfirmListener and then dismisses the dialog. The cancel button only dismisses it.
 * newInstance stores the text, and initViews reads it back when the views are set up.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.binding.AgreementBinding
import app.util2.StringDecoder

class HintDialogFragment : BaseBindingDialogFragment<AgreementBinding>() {

    companion object {
        /** The companion under the name FontSizeSettingsFragment calls it by. */
        val factory get() = this

        fun newInstance(hintContent: String): HintDialogFragment {
            val fragment = HintDialogFragment()
            val args = Bundle()
            // The key comes from the same decode call that initViews uses to read the text, so the
            // two calls must stay identical or the hint is lost.
            args.putString(StringDecoder.decode("", ""), hintContent)
            fragment.arguments = args
            return fragment
        }
    }

    @JvmField
    var listener: (OnConfirmListener)? = null

    override fun initViews() {
        // A decoded default is shown when there are no arguments or no stored text.
        binding.hintText.text = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        binding.confirmButton.setOnClickListener {
            listener?.onClick()
            // Allowing state loss avoids the exception that a plain dismiss throws after the host
            // has saved its state.
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * This is an alias of setListener; either call replaces the single stored listener.
     */
    fun setOnConfirmListener(listener: OnConfirmListener) = setListener(listener)

    interface OnConfirmListener {
        fun onClick()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AgreementBinding {
        return AgreementBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
}
