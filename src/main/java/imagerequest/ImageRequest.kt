/*
 * Wraps Coil's ImageRequest.Builder so screens can set data as a property and collect
 * transformations across several calls before build. Calls such as target, placeholder, crossfade
 * and listener go straight to the Coil builder, while data and transformations are kept here and
 * applied only in build.
 */
package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.request.ImageRequest as CoilRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation

/** Builds Coil requests the way the screens write them (`builder.data = x`, `.target(view)`, `.circleCrop(true)`). */
object ImageRequest {

    fun ImageRequestBuilder(context: Context) = Builder(context)

    class Builder(context: Context) {
        private val request = CoilRequest.Builder(context)
        private val transformations = ArrayList<Transformation>()

        var data: Any? = null
        // url and path share the data slot, so setting either replaces it, and reading either
        // gives null when data is not a String.
        var url: String?
            get() = data as? String
            set(value) { data = value }
        var path: String?
            get() = data as? String
            set(value) { data = value }

        fun data(data: Any?) = apply { this.data = data }

        fun target(imageView: ImageView) = apply { request.target(imageView) }

        fun into(imageView: ImageView) = target(imageView)

        fun placeholder(drawable: Drawable?) = apply { request.placeholder(drawable) }

        // true appends a CircleCropTransformation on each call, so two calls crop twice; false
        // leaves the list unchanged.
        fun circleCrop(enabled: Boolean) = apply { if (enabled) transformations.add(CircleCropTransformation()) }

        fun transformations(vararg transformation: Transformation) = apply { transformations.addAll(transformation) }

        fun transform(transformation: Transformation) = transformations(transformation)

        fun cornerRadii(transformation: Transformation) = transformations(transformation)

        fun crossfade(enabled: Boolean) = apply { request.crossfade(enabled) }

        fun allowHardware(enabled: Boolean) = apply { request.allowHardware(enabled) }

        fun listener(listener: CoilRequest.Listener) = apply { request.listener(listener) }

        fun build(): CoilRequest = request.data(data).transformations(transformations).build()
    }
}
