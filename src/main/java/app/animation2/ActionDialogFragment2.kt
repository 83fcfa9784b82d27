/*
 * Shows a two-button dialog in which confirm forwards an empty string to an optional listener and
 * cancel closes the dialog.
 */
package app.animation2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.ActionDialogBinding

class ActionDialogFragment2 : BaseBindingDialogFragment<ActionDialogBinding>() {

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {

        binding.confirmButton.setOnClickListener {
            // With no listener set, the ?. makes a confirm click do nothing and leaves the dialog
            // open.
            affirmListener?.onContent("")
        }
        binding.cancelButton.setOnClickListener {
            // Allowing state loss lets the dismiss go through after the host has saved its state,
            // where plain dismiss would throw.
            dismissAllowingStateLoss()
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionDialogBinding {
        return ActionDialogBinding.inflate(inflater, container, false)
    }
}
