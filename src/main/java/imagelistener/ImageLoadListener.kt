package imagelistener

import android.util.Log
import coil.request.ErrorResult
import coil.request.ImageRequest

/** Logs an image that failed to load. */
class ImageLoadListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        Log.w("ImageLoad", "failed: ${request.data}", result.throwable)
    }
}
