/*
 * Shows a dialog that the user cannot dismiss by touching outside it or by pressing back. Its show
 * and dismiss helpers check isAdded, so calling either one twice does nothing the second time.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.binding.MeasureItemBinding
import app.util2.StringDecoder

class BlockingDialog : BaseBindingDialogFragment<MeasureItemBinding>() {
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        // Both calls are needed, because one covers outside touches and the other covers the back
        // key.
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    fun dismissSafely() {
        if (isAdded) {
            // dismissAllowingStateLoss still works after the host has saved its state, where plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    fun showSafely(fm: FragmentManager) {
        if (!isAdded) {
            show(fm, StringDecoder.decode("", ""))
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MeasureItemBinding {
        return MeasureItemBinding.inflate(inflater, parent, false)
    }
}
