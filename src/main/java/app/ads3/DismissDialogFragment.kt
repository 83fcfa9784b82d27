/*
 * A dialog fragment that inflates its layout through createBinding and closes when its close
 * button is tapped.
 */
package app.ads3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.DismissDialogBinding

class DismissDialogFragment : BaseBindingDialogFragment<DismissDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // dismissAllowingStateLoss still dismisses after the host has saved its state, where a
        // plain dismiss would throw.
        binding.closeButton.setOnClickListener { view: View -> dismissAllowingStateLoss() }
    }

    /**
     * With attachToRoot false, the layout comes back unattached and the container only supplies
     * layout parameters.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DismissDialogBinding {
        return DismissDialogBinding.inflate(inflater, container, false)
    }
}
