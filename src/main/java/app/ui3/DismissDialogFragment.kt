/*
 * Shows a full-height dialog that closes itself when its dismiss view is tapped.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.DialogDismissBinding

class DismissDialogFragment 
    : BaseBindingDialogFragment<DialogDismissBinding>() {
    
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    
    override fun getScreenName() = StringDecoder.decode("", "")
    
    override fun initViews() {
        binding.dismissView.setOnClickListener {
            // Clickable is turned off first so that a second quick tap does not run the dismiss a
            // second time.
            binding.dismissView.isClickable = false
            // Unlike dismiss(), this variant does not throw if the host's state has already been
            // saved.
            this.dismissAllowingStateLoss()
        }
    }
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDismissBinding {
        return DialogDismissBinding.inflate(inflater, container, false)
    }
}
