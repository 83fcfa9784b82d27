/*
 * Shows a dialog built from CloseDialogBinding whose close button is its one wired control;
 * pressing it dismisses the dialog through a static companion handler.
 */
package app.dialogs

import app.base.BaseBindingDialogFragment
import app.binding.CloseDialogBinding
import app.util2.StringDecoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CloseSheet : BaseBindingDialogFragment<CloseDialogBinding>() {
    companion object {
        @JvmStatic
        fun onCloseClick(sheet: CloseSheet, view: View) = sheet.dismiss()
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CloseDialogBinding.inflate(inflater, container, false)
    override fun getScreenName() = StringDecoder.decode("", "")
    /**
     * The click goes through the companion handler, which ignores the clicked view and only calls
     * dismiss.
     */
    override fun initViews() { binding.closeButton.setOnClickListener { onCloseClick(this, it) } }
}
