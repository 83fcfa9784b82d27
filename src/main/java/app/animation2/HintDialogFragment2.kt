/*
 * Shows an undimmed hint dialog pinned top-centre, narrower than the screen. newInstance puts the
 * title and content into the fragment's arguments Bundle, and initViews reads them back by the
 * same keys, so both texts live in the arguments rather than in fields.
 */
package app.animation2

import display.ScreenUtil
import databinding.HintDialogBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.device.spToPx
import app.util2.StringDecoder

class HintDialogFragment2 : BaseBindingDialogFragment<HintDialogBinding>() {

    companion object {
        /**
         * A plain alias that passes its values straight to newInstance in the same order.
         */
        fun create(title: String, subtitle: String): HintDialogFragment2 = newInstance(title, subtitle)

        fun newInstance(hintTitle: String, hintContent: String): HintDialogFragment2 {
            return HintDialogFragment2().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintTitle)
                    putString(StringDecoder.decode("", ""), hintContent)
                }
            }
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    override fun getWidth(): Int {
        // Width is the screen width minus 70sp converted to pixels, truncated to Int; for example,
        // a 1080px screen with spToPx returning 210 gives 870.
        return (ScreenUtil.screenWidth(requireContext()) - spToPx(70f, requireContext())).toInt()
    }

    override fun initViews() {
        // If the arguments are null or the key is absent, the chain stops and the view keeps its
        // layout text.
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.titleView.text = it
        }
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.contentView.text = it
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HintDialogBinding {
        return HintDialogBinding.inflate(inflater, container, false)
    }
}
