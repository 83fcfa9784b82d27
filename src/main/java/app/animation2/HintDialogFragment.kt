/*
 * Shows an undimmed hint banner at the top of the screen with one part of its text in bold.
 * newInstance stores both strings in the arguments, and initViews reads them back to build the
 * styled text. The banner's width is the screen width minus a 70sp margin.
 */
package app.animation2

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.device.spToPx
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import display.ScreenUtil
import databinding.HintDialogBinding

class HintDialogFragment : BaseBindingDialogFragment<HintDialogBinding>() {

    companion object {
        /**
         * hintKey is the full text that is shown, and hintContent is the part of it to make bold.
         */
        fun newInstance(hintContent: String, hintKey: String): HintDialogFragment {
            return HintDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintContent)
                    putString(StringDecoder.decode("", ""), hintKey)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getGravity(): Int {
        return Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    override fun getHeight(): Int {
        return resources.getDimension(R.dimen.hint_dialog_height).toInt()
    }

    override fun getWidth(): Int {
        // For example, if 70sp converts to 210px, a 1080px-wide screen gives a width of 870px.
        return (ScreenUtil.getScreenWidth(requireContext()) - 70f.spToPx(requireContext())).toInt()
    }

    override fun initViews() {
        val hintContent = arguments?.getString(StringDecoder.decode("", ""))
        val hintKey = arguments?.getString(StringDecoder.decode("", ""))
        // When the key text is missing, nothing is set and the layout's own text stays.
        hintKey?.let { text ->
            SpannableString(text).apply {
                val span = StyleSpan(Typeface.BOLD)
                if (hintContent != null) {
                    // Only the first occurrence is bolded, so text "Tap Save now" with content
                    // "Save" gets a span from 4 to 8.
                    val start = text.indexOf(hintContent)
                    // Only bold the part when it occurs in the text
                    if (start >= 0) {
                        // Exclusive on both ends, so text inserted later at either edge does not
                        // take the bold.
                        setSpan(span, start, start + hintContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                binding.hintText.setText(this)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HintDialogBinding {
        return HintDialogBinding.inflate(inflater, container, false)
    }
}
