/*
 * Implements GroupAdapter by building Coil ImageRequests and passing them to the loader that
 * ImageLoaders.get returns for the context. Each load method first checks the context with
 * ContextValidator and returns without loading if the check fails. loadSquare and loadCard crop to
 * fill, show a fixed placeholder and ask for fixed pixel sizes. loadSized limits the size only
 * when both bounds are positive. init and pause do nothing.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.R
import engine.GroupAdapter
import app.image.ImageLoaders
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation as CornerRadii
import validation.ContextValidator

class ImageLoaderImpl : GroupAdapter {

    override fun init(context: Context?) {
        // 不用初始化
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ContextValidator.isValid(context)) return
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        val imageRequest = builder
            .target(imageView)
            .build()

        ImageLoaders.get(context).load(imageRequest)
    }

    override fun loadSized(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ContextValidator.isValid(context)) return

        context?.let {
            val builder = ImageRequest.Builder(context)
            // A zero or negative bound in either dimension leaves sizing to Coil, so 300x0 applies
            // no limit.
            if (maxWidth > 0 && maxHeight > 0) {
                builder.size(maxWidth, maxHeight)
            }
            // The URL and target are set only when an imageView is given.
            imageView?.let { viewView ->
                builder.data(url)
                builder.target(viewView)
            }

            val imageRequest = builder.build()

            ImageLoaders.get(context).load(imageRequest)
        }
    }

    override fun pause(context: Context?) {
        // 不用暂停
    }

    override fun loadSquare(context: Context, url: String, imageView: ImageView) {
        if (!ContextValidator.isValid(context)) return

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        // Rounds all four corners by 8 and loads at 180x180.
        val imageRequest = builder
            .transformations(CornerRadii(8f, 8f, 8f, 8f))
            .size(180, 180)
            .placeholder(R.drawable.Cbbbb4311bC)
            .target(imageView)
            .build()

        ImageLoaders.get(context).load(imageRequest)
    }

    override fun loadCard(context: Context, url: String, imageView: ImageView) {
        if (!ContextValidator.isValid(context)) return

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        // Works like loadSquare but without rounded corners, at 270x270.
        val imageRequest = builder
            .size(270, 270)
            .placeholder(R.drawable.Cbbbb4311bC)
            .target(imageView)
            .build()

        ImageLoaders.get(context).load(imageRequest)
    }
}
