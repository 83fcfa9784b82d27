/*
 * Shows a full-screen dialog with an image, a message, a close control and a delete control.
 * initViews reads image and message once to fill the views, so both must be assigned before the
 * views are created. The click callbacks, by contrast, are read only when a control is tapped.
 */
package app.dialogs2

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import app.base.BaseBindingDialogFragment
import app.ui.binding2.CloseDialogBinding
import app.util2.StringDecoder

class ImageDialogFragment : BaseBindingDialogFragment<CloseDialogBinding>() {

    var image: Bitmap? = null
    var confirmAction: () -> Unit = {}
    var cancelAction: () -> Unit = {}
    var message: String = ""

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {

        // Load the bitmap into the logo view asynchronously
        val view: ImageView = binding.logoImage
        val bitmap = image
        val imageLoader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(bitmap)
            .target(view)
            .build()
        // enqueue returns at once, so the message text and click listeners are set while the image
        // may still be loading into logoImage.
        imageLoader.enqueue(request)
        binding.contentText.setText(message)

        binding.closeView.setOnClickListener {
            dismiss()
            cancelAction()
        }

        // The delete control runs confirmAction before dismissing, while the close control
        // dismisses first and then runs cancelAction.
        binding.deleteView.setOnClickListener {
            confirmAction()
            dismiss()
        }

    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CloseDialogBinding {
        return CloseDialogBinding.inflate(inflater, parent, false)
    }

}
