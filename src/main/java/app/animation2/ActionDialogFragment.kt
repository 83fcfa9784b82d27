/*
 * Shows a confirmation dialog with a caller-supplied message and routes its two buttons to
 * caller-supplied callbacks, dismissing itself either way.
 */
package app.animation2

import app.databinding.ActionDialogBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder

class ActionDialogFragment : BaseBindingDialogFragment<ActionDialogBinding>() {


    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}
    /**
     * Read once in initViews, so it must be set before the views are initialised.
     */
    var message: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActionDialogBinding = ActionDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        binding.messageText.text = message
        
        // Cancel dismisses before running its callback, while confirm runs its callback first.
        binding.cancelButton.setOnClickListener {
            dismiss()
            onCancel()
        }
        
        binding.confirmButton.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
