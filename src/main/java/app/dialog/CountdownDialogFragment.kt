/*
 * Shows a dialog that cannot be cancelled with back or an outside tap and that closes itself when
 * a countdown ends. AdCoroutineHelper.runCountdown runs in lifecycleScope and updates the label
 * for each second it reports. Its final lambda clicks the close button, which dismisses the
 * dialog.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.binding.DateUtils
import app.device.AdCoroutineHelper
import app.util2.StringDecoder

class CountdownDialogFragment : BaseBindingDialogFragment<DateUtils>() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun initViews() {
        setCancelOnTouchOutside(false)
        isCancelable = false
        with(binding) {
            closeButton.setOnClickListener {
                onConfirmClicked(it)
            }
        }

        // The fourth parameter keeps its default; the trailing lambda runs when the countdown ends.
        AdCoroutineHelper.runCountdown(
            4,
            lifecycleScope,
            { second -> binding.countdownText.setText(StringDecoder.decode("", "") + second + ")") },
        ) { if (binding.closeButton.isClickable) binding.closeButton.performClick() }
    }

    private fun onConfirmClicked(view: View) {
        // Marking the button unclickable lets the end-of-countdown lambda skip performClick after
        // the user has already closed the dialog.
        view.isClickable = false
        dismissAllowingStateLoss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DateUtils.inflate(inflater, container, false)
}
