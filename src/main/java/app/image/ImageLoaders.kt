package app.image

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult

/** The app's image loader: Coil's singleton for the context, under the names the screens call. */
object ImageLoaders {

    fun get(context: Context) = Loader(Coil.imageLoader(context))

    fun imageLoader(context: Context) = get(context)

    fun with(context: Context) = get(context)

    class Loader(private val loader: ImageLoader) {
        fun enqueue(request: ImageRequest) = loader.enqueue(request)

        fun load(request: ImageRequest) = loader.enqueue(request)

        suspend fun execute(request: ImageRequest): ImageResult = loader.execute(request)
    }
}
