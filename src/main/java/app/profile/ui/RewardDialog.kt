/*
 * Shows a dialog whose views come from RewardDialogBinding; touching outside the dialog does not
 * close it, while the close button dismisses it.
 */
package app.profile.ui

import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.RewardDialogBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class RewardDialog : BaseBindingDialogFragment<RewardDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // With outside-touch cancel off, the close button is the on-screen way to dismiss the
        // dialog.
        setCancelOnTouchOutside(false)
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding = RewardDialogBinding.inflate(inflater, container, false)

}
