/*
 * Shows a two-button dialog inflated from PermissionDialogBinding, where each button dismisses the
 * dialog and runs a callback the caller assigns. Callers set confirmAction and cancelAction before
 * a click; both start as no-op objects, so a button left unassigned only dismisses.
 */
package app.dialogs2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.ui.binding2.PermissionDialogBinding
import app.util2.StringDecoder

class ActionDialogFragment2 : BaseBindingDialogFragment<PermissionDialogBinding>() {

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT; getHeight returns the same value.
     */
    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    var confirmAction: () -> Unit = EmptySecondaryAction
    var cancelAction: () -> Unit = EmptyPrimaryAction

    override fun initViews() {
        binding.closeText.setOnClickListener { onConfirmClick(it) }
        binding.gotoGrantText.setOnClickListener { onCancelClick(it) }
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    private fun onConfirmClick(view: View) {
        // Dismisses before running the callback, whereas onCancelClick runs its callback first and
        // dismisses afterwards.
        dismiss()
        confirmAction.invoke()
    }

    private fun onCancelClick(view: View) {
        cancelAction.invoke()
        dismiss()
    }

    object EmptyPrimaryAction : () -> Unit {
        override fun invoke() {}
    }

    object EmptySecondaryAction : () -> Unit {
        override fun invoke() {}
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PermissionDialogBinding
        .inflate(inflater, container, false)

}
