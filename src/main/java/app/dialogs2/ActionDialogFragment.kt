/*
 * Shows a full-screen dialog with two buttons whose callbacks are held in mutable properties.
 * initViews attaches click listeners that read confirmAction or cancelAction only when a button is
 * tapped, so a caller may assign them at any point before the tap. Each button also dismisses the
 * dialog.
 */
package app.dialogs2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.ui.binding2.ConfirmDialogBinding
import app.util2.StringDecoder

class ActionDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    /**
     * Both callbacks default to empty lambdas, so a button with no assigned callback just
     * dismisses the dialog.
     */
    var confirmAction: () -> Unit = {}
    var cancelAction: () -> Unit = {}

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {

        binding.cancelText.setOnClickListener {
            dismiss()
            cancelAction()
        }

        binding.confirmText.setOnClickListener {
            confirmAction()
            dismiss()
        }

    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, parent, false)
    }

}
