/*
 * Shows a two-button confirmation dialog. Cancel dismisses it, and confirm runs the
 * caller-supplied onConfirm action. Both buttons go through companion handlers.
 */
package app.dialogs

import app.base.BaseBindingDialogFragment
import app.binding.ConfirmDialogBinding
import app.util2.StringDecoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ConfirmSheet : BaseBindingDialogFragment<ConfirmDialogBinding>() {
    /**
     * Defaults to a no-op, so confirming before anything assigns it has no effect.
     */
    var onConfirm: (() -> Unit) = {}
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ConfirmDialogBinding.inflate(inflater, container, false)
    override fun getScreenName() = StringDecoder.decode("", "")
    override fun initViews() {
        binding.cancelButton.setOnClickListener { onCancelClick(this, it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
    }
    companion object {
        @JvmStatic
        fun onCancelClick(sheet: ConfirmSheet, view: View) = sheet.dismiss()

        @JvmStatic
        fun onConfirmClick(sheet: ConfirmSheet, view: View) = sheet.onConfirm.invoke()
    }
}
