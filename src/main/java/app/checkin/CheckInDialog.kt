package app.checkin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.checkin.databinding.DialogCheckInBinding
import app.util2.StringDecoder

/**
 * CheckInDialog - Dialog for the daily check-in.
 */
class CheckInDialog : BaseBindingDialogFragment<DialogCheckInBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CheckInDialog = CheckInDialog()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        binding.closeButton.setOnClickListener {
            onCloseClick(this, it)
        }

        binding.actionButton.setOnClickListener {
            onActionClick(this, it)
        }

    }

    private fun onCloseClick(dialog: CheckInDialog, view: View) {
        dialog.dismiss()
    }

    // Checks in for today: the home screen shows this dialog while today is not checked in.
    private fun onActionClick(dialog: CheckInDialog, view: View) {
        CheckInPrefs.markCheckedIn()
        dialog.dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCheckInBinding {
        return DialogCheckInBinding.inflate(inflater, container, false)
    }
}

/** DialogHelper names the check-in dialog so. */
typealias SimpleDialog = CheckInDialog
