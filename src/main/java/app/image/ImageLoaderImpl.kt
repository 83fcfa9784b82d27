package app.image

import Cbb729Cbbb2.A4Aaa793aaa_2
import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.R
import engine.GroupAdapter
import app.image.ImageLoaders
import coil.transform.RoundedCornersTransformation as CornerRadii
import validation.ContextValidator

class ImageLoaderImpl : GroupAdapter {

    override fun init(context: Context?) {
        // 不用初始化
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ContextValidator.isValid(context)) return
        val builder = A4Aaa793aaa_2.A0aa609aaaA_2(context)
        builder.A173aaa6Aaa_4 = url
        val imageRequest = builder
            .BBxxx1732xx(imageView)
            .A2aaa476aaA()

        ImageLoaders.get(context).load(imageRequest)
    }

    override fun loadSized(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ContextValidator.isValid(context)) return

        context?.let {
            val builder = A4Aaa793aaa_2.A0aa609aaaA_2(context)
            if (maxWidth > 0 && maxHeight > 0) {
                builder.B548xxx0xxB(maxWidth, maxHeight)
            }
            imageView?.let { viewView ->
                builder.A173aaa6Aaa_4 = url
                builder.BBxxx1732xx(viewView)
            }

            val imageRequest = builder.A2aaa476aaA()

            ImageLoaders.get(context).load(imageRequest)
        }
    }

    override fun pause(context: Context?) {
        // 不用暂停
    }

    override fun loadSquare(context: Context, url: String, imageView: ImageView) {
        if (!ContextValidator.isValid(context)) return

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = A4Aaa793aaa_2.A0aa609aaaA_2(context)
        builder.A173aaa6Aaa_4 = url
        val imageRequest = builder
            .Bx4xx106xxB(CornerRadii(8f, 8f, 8f, 8f))
            .B548xxx0xxB(180, 180)
            .Aaa4Aaa703a(R.drawable.Cbbbb4311bC)
            .BBxxx1732xx(imageView)
            .A2aaa476aaA()

        ImageLoaders.get(context).load(imageRequest)
    }

    override fun loadCard(context: Context, url: String, imageView: ImageView) {
        if (!ContextValidator.isValid(context)) return

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val builder = A4Aaa793aaa_2.A0aa609aaaA_2(context)
        builder.A173aaa6Aaa_4 = url
        val imageRequest = builder
            .B548xxx0xxB(270, 270)
            .Aaa4Aaa703a(R.drawable.Cbbbb4311bC)
            .BBxxx1732xx(imageView)
            .A2aaa476aaA()

        ImageLoaders.get(context).load(imageRequest)
    }
}
