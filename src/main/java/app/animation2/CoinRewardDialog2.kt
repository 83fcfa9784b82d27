/*
 * Shows a dialog with cancel and confirm buttons, inflated from the StoragePermissionArgs binding.
 * Cancel only dismisses. Confirm runs dismissCallback, opens the app's own settings screen, and
 * then dismisses.
 */
package app.animation2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.device.AppUtils
import app.util2.StringDecoder
import databinding.StoragePermissionArgs

class CoinRewardDialog2 : BaseBindingDialogFragment<StoragePermissionArgs>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = StoragePermissionArgs.inflate(inflater, container, false)

    override fun initViews() {
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
    }

    /**
     * Called only from the confirm path, before the settings screen opens; cancel never calls it.
     * By default it does nothing.
     */
    var dismissCallback: () -> Unit = {}

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismissCallback()
        AppUtils.openOwnAppSettings(requireContext())
        dismiss()
    }

}
