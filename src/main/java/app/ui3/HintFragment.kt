/*
 * Shows a hint dialog with a title and a content text. The texts are passed as fragment arguments
 * so they survive re-creation. The dialog sits centered at the top with no background dimming.
 */
package app.ui3

import display.ScreenUtil
import app.databinding.HintBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.device.spToPx
import app.util2.StringDecoder

class HintFragment : BaseBindingDialogFragment<HintBinding>() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }

    // Screen width minus a fixed 70 margin
    override fun getWidth(): Int {
        // If this padding is 210 px and the screen is 1080 px wide, the width is 870; toInt drops
        // any fraction.
        val padding = spToPx(70f, requireContext())
        return (ScreenUtil.getScreenWidth(requireContext()) - padding).toInt()
    }

    override fun initViews() {
        // Each text is set only when its argument holds a string, so a missing argument leaves the
        // layout's own text in place.
        arguments?.getString(StringDecoder.decode("", ""))?.let{
            binding.primaryText.text = it
        }
        arguments?.getString(StringDecoder.decode("", ""))?.let{
            binding.secondaryText.text = it
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HintBinding.inflate(inflater, container, false)

    companion object {
        // Create the dialog through this method so that initViews finds both texts in the
        // arguments.
        fun newInstance(hintTitle:String, hintContent: String) =
            HintFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintTitle)
                    putString(StringDecoder.decode("", ""), hintContent)
                }
            }
    }
}
