/*
 * Shows a bottom-anchored dialog with a dismiss button, a confirm button and a message that
 * contains one tappable link. initViews wires both buttons to this fragment's onClick and builds
 * the message as a SpannableString with a ColoredClickableSpan that opens BrowserActivity. onClick
 * either dismisses the dialog or reports confirmation to a CancelListener. That listener is the
 * constructor argument or, when that is null, the host activity if it implements CancelListener.
 */
package ads

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.DialogCancelBinding
import app.window.WindowHelper
import app.util2.StringDecoder
import app.webview.BrowserActivity
import app.interstitial.ColoredClickableSpan
import com.app.mobile.ui.core.R

// All arguments have defaults, so the system can recreate the sheet; the host activity is the listener then.
class CancelDialogFragment(
    val cancelListener: CancelListener? = null
) : BaseBindingDialogFragment<DialogCancelBinding>(), View.OnClickListener {


    override fun getGravity() = Gravity.BOTTOM
    override fun getScreenName() = StringDecoder.decode("", "")

    override fun initViews() {
        WindowHelper.setupWindow(requireActivity(), false)
        binding.dismissButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        val text: SpannableString = SpannableString(getString(R.string.Aa0aaAa173a))

        val linkColor: Int = Color.parseColor(StringDecoder.decode("", ""))


        // The span starts one character after the first match of one decoded marker and ends at
        // the first match of another; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside the link.
        text.setSpan(
            object : ColoredClickableSpan(linkColor) {
                override fun onClick(widget: View) {
                    BrowserActivity.start(
                        requireContext(),
                        StringDecoder.decode("", "")
                    )
                }
            },
            text.indexOf(StringDecoder.decode("", "")) + 1,
            text.indexOf(StringDecoder.decode("", "")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A ClickableSpan gets taps only when the TextView uses LinkMovementMethod, and the
        // transparent highlight hides the tap background.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.text = text

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCancelBinding {
        return DialogCancelBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Allowing state loss avoids an exception when dismissal comes after the activity has
            // saved its state.
            R.id.Aa535a0aaaA -> dismissAllowingStateLoss()
            // Confirming does not close the dialog here, and nothing happens if neither listener
            // source is available.
            R.id.Aa4Aaaa502a -> (cancelListener ?: activity as? CancelListener)?.onCancelConfirmed()
        }
    }
}
