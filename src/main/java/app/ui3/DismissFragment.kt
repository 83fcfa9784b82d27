/*
 * Shows a dialog whose only action is its close button, which dismisses the dialog.
 */
package app.ui3

import app.databinding.DismissBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder

class DismissFragment : BaseBindingDialogFragment<DismissBinding>() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun initViews() {
        binding.closeButton.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state, where plain dismiss() would throw.
        dismissAllowingStateLoss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DismissBinding.inflate(inflater, container, false)
}
