package http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The app's http client: every request goes to the base address of the system property [BASE_URL_PROPERTY]
 * (this machine by default). The addresses the code names are hidden, so only the path of a given url is kept.
 */
object ServiceHolder {
    const val BASE_URL_PROPERTY = "app.server"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    @Volatile
    private var loader: ImageLoader? = null

    @Volatile
    private var okHttpClient: OkHttpClient? = null

    /** Takes the client's settings (SdkProvider.createConfig). */
    fun init(config: ImageLoader) {
        loader = config
        okHttpClient = null
    }

    internal val logEnabled: Boolean get() = loader?.logEnabled ?: false

    internal val client: OkHttpClient
        get() = okHttpClient ?: OkHttpClient.Builder().apply {
            loader?.httpConfig?.interceptors?.forEach { addInterceptor(it) }
        }.build().also { okHttpClient = it }

    internal fun resolve(url: String): HttpUrl {
        val base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL).toHttpUrl()
        val path = if (url.startsWith("http://") || url.startsWith("https://")) url.toHttpUrl().encodedPath else url
        return base.resolve(path.removePrefix("/")) ?: base
    }

    /** A POST request: a protobuf body (RequestData.body) or form parameters. */
    fun create(url: String): RequestData = RequestData(url, "POST")

    /** A GET request; parameters go into the query. */
    fun get(url: String): RequestData = RequestData(url, "GET")
}
