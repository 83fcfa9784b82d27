/*
 * A full-screen loading dialog that plays an animated raw resource through Coil and blocks outside
 * touches. initViews builds an image loader whose animation decoder depends on the API level, then
 * enqueues a request that draws into the binding's image view. The show override first queues
 * removal of this fragment and then shows it, so a repeat call re-adds it rather than failing as
 * already added. Any exception in that sequence is printed and swallowed, so the caller is not
 * told when the dialog did not appear.
 */
package app.loading

import app.databinding.LoadingDialogBinding
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.app.mobile.ui.core.R

class LoadingDialogFragment : BaseBindingDialogFragment<LoadingDialogBinding>() {
    override fun getDimAmount(): Float = 0.85f
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // Touches outside the dialog do not dismiss it, while the back button still can because
        // isCancelable is true.
        setCancelOnTouchOutside(false)
        isCancelable = true

        // animated images: platform ImageDecoder from API 28, GIF decoder below
        val loaderB = ImageLoader.Builder(requireContext())
        val decodeB = ComponentRegistry.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decodeB.add(ImageDecoderDecoder.Factory())
        } else {
            decodeB.add(GifDecoder.Factory())
        }
        loaderB.components(decodeB.build())
        // A new ImageLoader is built on every initViews call, not shared across dialogs.
        val imageLoader = loaderB.build()
        val imageView = binding.image
        val request = ImageRequest.Builder(imageView.context)
            .data(R.raw.loading_animation)
            .target(imageView)
            .build()
        // enqueue returns at once; the animation appears in the view only after decoding finishes.
        imageLoader.enqueue(request)
    }

    override fun isAnalyticsEnabled(): Boolean = false
    /**
     * Together with the 0.85 dim amount, the match-parent size makes the dialog cover the whole
     * screen.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // remove this fragment if it was already added, then show it again
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
