/*
 * Presents a dialog that cannot be cancelled, where the user picks one of three font scales,
 * starting from the value that newInstance puts in the arguments bundle. initViews preselects a
 * radio button, then attaches listeners that log an event and store the matching scale in the
 * public fontScale field. A six-step countdown shows the remaining time and, when it ends, clicks
 * the confirm button, which disables itself and dismisses the dialog.
 */
package app.fontsize

import ad.listener.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.binding.FontSizeBinding
import app.device.AdCoroutineHelper
import app.device.hideView
import app.util2.StringDecoder

class FontSizeDialogFragment : BaseBindingDialogFragment<FontSizeBinding>() {
    var fontScale = VAL_1F

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FontSizeBinding =
        FontSizeBinding.inflate(inflater, container, false)

    override fun initViews() {
        setCancelOnTouchOutside(false)
        // Together with the outside-touch setting, only the confirm button or the countdown can
        // close the dialog.
        isCancelable = false
        fontScale = arguments?.getFloat(StringDecoder.decode("", ""), VAL_1_4F) ?: VAL_1_4F
        // For example, 1.2 selects medium, 0.8 selects default and 1.5 selects large. The radios
        // are checked before the listeners below are attached, so the preselection logs no event.
        if (fontScale <= VAL_1F) {
            binding.defaultSizeRadio.isChecked = true
        } else if (fontScale > VAL_1F && fontScale <= VAL_1_4F) {
            binding.mediumSizeRadio.isChecked = true
        } else {
            binding.largeSizeRadio.isChecked = true
        }
        // Countdown; confirms automatically when it runs out
        AdCoroutineHelper.runCountdown(VAL_6, lifecycleScope, { time: Int ->
            if (time == VAL_0) {
                binding.levelText.hideView()
            } else {
                binding.levelText.text = time.toString() + StringDecoder.decode("", "")
            }
        }) {
            with(binding.confirmButton) {
                // This is false once confirm has been tapped, so the countdown cannot dismiss the
                // dialog a second time.
                if (isClickable) {
                    performClick()
                }
            }
        }
        binding.confirmButton.setOnClickListener {
            EventTracker.logEvent(getScreenName() + StringDecoder.decode("", ""))
            it.isClickable = false
            // Dismisses even if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        binding.defaultSizeRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                EventTracker.logEvent(getScreenName() + StringDecoder.decode("", ""))
                fontScale = VAL_1F
            }
        }
        binding.mediumSizeRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                EventTracker.logEvent(getScreenName() + StringDecoder.decode("", ""))
                fontScale = VAL_1_4F
            }
        }
        binding.largeSizeRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                EventTracker.logEvent(getScreenName() + StringDecoder.decode("", ""))
                fontScale = MAX_FONT_SCALE
            }
        }
    }

    companion object {
        const val MAX_FONT_SCALE = 1.8F
        const val VAL_1_4F = 1.4F
        const val VAL_1F = 1.0F
        const val VAL_0 = 0
        const val VAL_6 = 6

        fun newInstance(font: Float): FontSizeDialogFragment {
            return FontSizeDialogFragment().apply {
                arguments = Bundle().apply {
                    putFloat(StringDecoder.decode("", ""), font)
                }
            }
        }
    }
}
