/*
 * Shows a message dialog with confirm and cancel buttons. The factory stores an optional message
 * in the arguments, initViews shows it, and the confirm button runs whatever confirmAction the
 * caller assigned.
 */
package app.animation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.MessageDialogBinding

class MessageDialogFragment : BaseBindingDialogFragment<MessageDialogBinding>() {

    companion object {
        /**
         * This does the same as newInstance, and both default the message to null.
         */
        fun create(hint: String? = null): MessageDialogFragment = newInstance(hint)

        fun newInstance(hint: String? = null): MessageDialogFragment {
            return MessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hint)
                }
            }
        }
    }

    /**
     * Assign this before the user can click confirm. The default does nothing, and confirm does
     * not dismiss the dialog by itself.
     */
    var confirmAction: () -> Unit = { }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        // A null message leaves the layout's text unchanged.
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.messageText.setText(it)
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            confirmAction()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageDialogBinding {
        return MessageDialogBinding.inflate(inflater, container, false)
    }
}
