/*
 * Shows a dialog inflated from AdManagerHolder whose close button dismisses it. showIn is a
 * shortcut that shows the dialog under a tag from StringDecoder.
 */
package app.dialogs

import app.base.BaseBindingDialogFragment
import app.binding.AdManagerHolder
import app.util2.StringDecoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

class SimpleCloseDialog : BaseBindingDialogFragment<AdManagerHolder>() {
    companion object {
        @JvmStatic
        fun onCloseClick(dialog: SimpleCloseDialog, view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Adds the dialog to the given FragmentManager under the decoded tag; DialogFragment.show
     * commits the fragment transaction itself.
     */
    fun showIn(fm: FragmentManager) {
        show(fm, StringDecoder.decode("", ""))
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdManagerHolder.inflate(inflater, container, false)

    override fun initViews() {
        binding.closeButton.setOnClickListener { onCloseClick(this, it) }
    }
}
