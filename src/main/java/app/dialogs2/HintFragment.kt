/*
 * Shows a hint panel pinned to the top centre without dimming what lies behind it, filling a title
 * and a text from its arguments. newInstance puts both strings into a Bundle and initViews reads
 * them back, so a fragment built without newInstance keeps the layout's own texts.
 */
package app.dialogs2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.ui.binding2.PermissionHintBinding
import app.util2.StringDecoder

class HintFragment : BaseBindingDialogFragment<PermissionHintBinding>() {

    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL or Gravity.TOP

    override fun getDimAmount(): Float = 0f

    override fun initViews() {
        val hintTitle = arguments?.getString(StringDecoder.decode(
            "",
            "",
        ))
        // A missing argument or absent Bundle leaves the layout's default title in place instead
        // of setting null.
        if (hintTitle != null) {
            binding.titleView.setText(hintTitle)
        }
        val hintContent = arguments?.getString(StringDecoder.decode(
            "",
            "",
        ))
        if (hintContent != null) {
            binding.hintText.setText(hintContent)
        }
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PermissionHintBinding
        .inflate(inflater, container, false)

    companion object {
        fun newInstance(hintTitle: String, hintContent: String): app.dialogs2.HintFragment {
            val fragment = app.dialogs2.HintFragment()
            val args = Bundle()
            // Fragment arguments survive recreation by the framework, unlike constructor
            // parameters.
            args.putString(StringDecoder.decode("", ""), hintTitle)
            args.putString(StringDecoder.decode("", ""), hintContent)
            fragment.arguments = args
            return fragment
        }

    }

}
