/*
 * Shows a message whose text newInstance stores in the arguments Bundle. Only the OK button can
 * close the dialog.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.DialogMessageBinding

class MessageDialogFragment
    : BaseBindingDialogFragment<DialogMessageBinding>() {
    
    companion object Factory {
        /**
         * The text is stored under a decoded key that initViews reads back with the same decode
         * call. If the two keys ever differ, getString returns null and the message shows empty.
         */
        fun newInstance(pwd: String): MessageDialogFragment {
            val dialog = MessageDialogFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), pwd)
            // Data passed through arguments survives when the framework recreates the fragment,
            // which a constructor parameter would not.
            dialog.arguments = args
            return dialog
        }
    }
    
    override fun getScreenName() = StringDecoder.decode("", "")
    
    override fun initViews() {
        // Both outside touches and cancelling are turned off, so okButton is the only way out.
        setCancelOnTouchOutside(false)
        isCancelable = false
        binding.messageText.text = arguments?.getString(StringDecoder.decode("", ""))
        binding.okButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogMessageBinding {
        return DialogMessageBinding.inflate(inflater, container, false)
    }
}
