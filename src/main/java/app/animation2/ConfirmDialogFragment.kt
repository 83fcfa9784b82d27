/*
 * A full-screen confirmation dialog built on a view-binding base dialog fragment. Callers either
 * use create or set the public properties, then call showDialog. initViews copies the properties
 * into the bound views, so they must be set before the fragment's views are built. Confirm and
 * cancel each run their callback and then dismiss, while the close button dismisses without
 * running either callback.
 */
package app.animation2

import app.databinding.ConfirmDialogBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.device.hideView
import app.device.showView
import app.util2.StringDecoder
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    var onConfirm: () -> Unit = { }
    var onCancel: () -> Unit = { }
    var title: String = ""
    var message: String = ""
    var cancelText: String = StringDecoder.decode("", "")
    var confirmText: String = StringDecoder.decode("", "")
    override fun getScreenName(): String = TAG
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Together with isCancelable, this stops back presses and outside taps from dismissing, so
        // only the three buttons can close the dialog.
        setCancelOnTouchOutside(false)
        isCancelable = false
        binding.messageView.text = message

        binding.titleView.text = title
        // A blank title, including the default or whitespace only, hides the title view instead of
        // showing an empty row.
        if (title.isBlank()) {
            binding.titleView.hideView()
        } else {
            binding.titleView.showView()
        }

        binding.confirmButton.text = confirmText
        binding.cancelButton.text = cancelText

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            onCancel.invoke()
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
    }

    fun showDialog(fm: FragmentManager) {
        this.show(fm, TAG)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    companion object {

        @JvmField
        val TAG = StringDecoder.decode("", "")

        /**
         * Only title, message and onConfirm are set here, so onCancel stays a no-op and both
         * button texts keep their property defaults.
         */
        @JvmStatic
        fun create(
            title: String = "",
            msg: String = "",
            confirm: () -> Unit = {},
        ): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            fragment.title = title
            fragment.message = msg
            fragment.onConfirm = confirm
            return fragment
        }
    }
}
