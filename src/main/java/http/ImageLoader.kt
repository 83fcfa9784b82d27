package http

import android.content.Context

/** The http client's settings as SdkProvider.createConfig builds them; ServiceHolder.init takes them. */
class ImageLoader private constructor(val context: Context, val logEnabled: Boolean, val httpConfig: HttpConfig?) {
    class Builder(private val context: Context) {
        private var logEnabled = false
        var httpConfig: HttpConfig? = null

        fun setLogEnabled(enabled: Boolean): Builder = apply { logEnabled = enabled }

        fun build() = ImageLoader(context.applicationContext ?: context, logEnabled, httpConfig)
    }
}
