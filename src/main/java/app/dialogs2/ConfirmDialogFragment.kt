/*
 * Shows a full-screen dialog with a message and two buttons, each running a caller-supplied
 * callback and dismissing the dialog. The callbacks are read only at tap time, but message is
 * copied into the text view once in initViews. It must therefore be set before the views are
 * built, and later changes to it are not shown.
 */
package app.dialogs2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.ui.binding2.PermissionGrantBinding
import app.util2.StringDecoder

class ConfirmDialogFragment : BaseBindingDialogFragment<PermissionGrantBinding>() {

    var confirmAction: () -> Unit = {}
    var cancelAction: () -> Unit = {}
    /**
     * The message defaults to an empty string, which leaves the content text blank.
     */
    var message: String = ""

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

        binding.permContentText.setText(message)

        binding.closeText.setOnClickListener {
            dismiss()
            cancelAction()
        }

        binding.gotoGrantText.setOnClickListener {
            confirmAction()
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PermissionGrantBinding {
        return PermissionGrantBinding.inflate(inflater, parent, false)
    }

}
