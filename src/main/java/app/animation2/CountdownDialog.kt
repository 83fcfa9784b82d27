/*
 * Shows a fixed-size dialog with the days left in a seven-day span and a close button that
 * dismisses it. The day count is read from the user manager once, when the views are built.
 */
package app.animation2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.StringDecoder

class CountdownDialog : app.base.BaseBindingDialogFragment<databinding.DialogPageBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")
    /**
     * getDimension returns pixels as a float, and toInt drops the fraction; the height on the next
     * line works the same way.
     */
    override fun getWidth(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.dialog_width).toInt()
    override fun getHeight(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.dialog_height).toInt()

    override fun initViews() {
        // days remaining out of seven
        binding.countdownText.text = (7 - ads.UserManager.instance.dayCount).toString()
        binding.closeButton.setOnClickListener(::onDismissClick)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): databinding.DialogPageBinding =
        databinding.DialogPageBinding.inflate(inflater, container, false)

    private fun onDismissClick(v: View) {
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
