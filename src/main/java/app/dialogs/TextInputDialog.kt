/*
 * Shows a dialog with a rounded, crossfaded image and a text field, and accepts only non-empty,
 * digit-only input. On confirm, the handler stores the text in AppPreferences under a decoded key,
 * passes it to callback and dismisses. Any other input leaves the dialog open.
 */
package app.dialogs

import app.image.ImageLoaders
import imagerequest.ImageRequest
import coil.transform.RoundedCornersTransformation as CornerRadii
import app.base.BaseBindingDialogFragment
import app.binding.ActivityTransferBinding
import app.device.spToPx
import app.util2.StringDecoder
import app.prefs.AppPreferences
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velladex.ui_measure.R

class TextInputDialog : BaseBindingDialogFragment<ActivityTransferBinding>() {
    var callback: ((String) -> Unit) = {}

    fun setOnTextConfirmed(listener: (String) -> Unit) {
        callback = listener
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActivityTransferBinding.inflate(inflater, container, false)

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun initViews() {
        // Load the drawable into the image view with rounded corners and a crossfade
        val imageView = binding.imageView
        val imageLoader = ImageLoaders.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data = R.drawable.input_dialog_image
        val targetBuilder = requestBuilder.target(imageView)
        // One pixel radius, derived from 15 sp, is applied to all four corners.
        val radius = spToPx(15.0f, requireContext())
        targetBuilder.transformations(CornerRadii(radius, radius, radius, radius))
        targetBuilder.crossfade(true)
        // Coil's enqueue loads asynchronously, so the image can appear after the dialog is already
        // showing.
        imageLoader.enqueue(targetBuilder.build())
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: TextInputDialog, view: View) {
            // A null Editable or an empty string returns early without saving or dismissing.
            val c = dialog.binding.inputEdit.text ?: return
            if (c.toString().isEmpty()) return
            c.toString().apply {
                // isDigitsOnly rejects signs, spaces and decimal points, so "12" passes while "-1"
                // or "1.5" keeps the dialog open.
                if (!TextUtils.isDigitsOnly(this)) return
                AppPreferences.getInstance().putString(StringDecoder.decode("", ""), this)
                dialog.callback(this)
                dialog.dismiss()
            }
        }
    }
}
