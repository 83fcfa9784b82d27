/*
 * Shows each score result's image file as a thumbnail and forwards row clicks to
 * itemClickListener. On each bind, a request for the item's filePath is built against the
 * thumbnail view, given rounded corners and a circle crop, and queued on the image loader for the
 * view's context.
 */
package app.measure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ArrayBindingAdapter
import app.binding.ScoreResultBinding
import app.device.spToPx
import app.image.ImageLoaders
import imagerequest.ImageRequest
import coil.transform.RoundedCornersTransformation as CornerRadii
import com.bw.ui_measure.data.ScoreResult

class ScoreResultAdapter(context: Context) : ArrayBindingAdapter<ScoreResult, ScoreResultBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ScoreResultBinding {
        return ScoreResultBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ScoreResultBinding, position: Int) {
        val item = items[position]
        val imageView = viewBinding.thumbnailView
        val filePath = item.filePath
        val imageLoader = ImageLoaders.get(imageView.context)
        val requestBuilder = ImageRequest.ImageRequestBuilder(imageView.context)
        requestBuilder.path = filePath
        val targetBuilder = requestBuilder.target(imageView)
        // The 15 sp corner radius is converted to pixels with the adapter's context and applied to
        // all four corners.
        val radius = spToPx(15.0.toFloat(), context = context)
        targetBuilder.cornerRadii(CornerRadii(radius, radius, radius, radius))
        targetBuilder.circleCrop(true)
        imageLoader.enqueue(targetBuilder.build())

        // Rows bound while itemClickListener is null get no new click handler.
        itemClickListener?.let {
            viewBinding.root.setOnClickListener { onItemClick(item, it) }
        }
    }

    private fun onItemClick(item: ScoreResult, view: View) {
        itemClickListener?.consume(item)
    }
}
