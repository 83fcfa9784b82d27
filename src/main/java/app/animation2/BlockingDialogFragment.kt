/*
 * Shows a dialog that the user cannot close by tapping outside or pressing back. Callers show and
 * hide it only through the isAdded-guarded methods, so repeated calls are ignored.
 */
package app.animation2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.BlockingDialogBinding

class BlockingDialogFragment : BaseBindingDialogFragment<BlockingDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    fun dismissIfAdded() {
        // This skips the dismiss when the dialog is not attached, so calling it twice does nothing
        // extra.
        if (isAdded) dismissAllowingStateLoss()
    }

    fun showIfNotAdded(fm: FragmentManager) {
        // Skipping the call when the dialog is already added keeps a second show from adding a
        // duplicate.
        if (!isAdded) show(fm, StringDecoder.decode("", ""))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BlockingDialogBinding {
        return BlockingDialogBinding.inflate(inflater, container, false)
    }
}
