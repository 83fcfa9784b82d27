/*
 * Builds and sends one blocking OkHttp call from chained headers, parameters and an optional
 * protobuf body, then converts the response bytes with a ResponseConverter. execute resolves the
 * url against ServiceHolder's base address, puts parameters in the query for GET or in a form body
 * for POST, and throws IOException on a non-2xx status. executeForResult runs the same call on
 * Dispatchers.IO inside a Flow that sends only when collected.
 */
package http

import android.util.Log
import com.google.protobuf.Message
import com.google.protobuf.MessageOrBuilder
import convert.ResponseConverter
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One request to the app's server. A protobuf body goes out as application/x-protobuf with its message's full name
 * in [MESSAGE_HEADER], so that the server can tell the requests apart; a header whose name is hidden (empty, which
 * HTTP can't carry) goes out under [UNNAMED_HEADER].
 */
class RequestData internal constructor(val url: String, val method: String) {
    private val headers = mutableListOf<Pair<String, String>>()
    private val params = mutableListOf<Pair<String, String>>()
    private var message: Message? = null
    private var converter = ResponseConverter(null)

    fun converter(converter: ResponseConverter): RequestData = apply { this.converter = converter }

    fun addHeader(name: String, value: String): RequestData = apply { headers += name to value }

    fun withHeaders(): RequestData = this

    /**
     * A builder is built at this moment, so later edits to it are not sent; a value that is
     * neither Message nor Message.Builder throws ClassCastException.
     */
    fun body(message: MessageOrBuilder): RequestData =
        apply { this.message = message as? Message ?: (message as Message.Builder).build() }

    fun withParam(name: String, value: Any): RequestData = apply { params += name to value.toString() }

    fun withParams(values: Map<String, Any>): RequestData = apply { values.forEach { (k, v) -> withParam(k, v) } }

    /** Sends the request when collected and emits its answer as [type]. */
    fun <T : Any> executeForResult(type: KClass<T>): Flow<T> = flow { emit(execute(type)) }.flowOn(Dispatchers.IO)

    fun <T : Any> execute(type: KClass<T>): T {
        val url = ServiceHolder.resolve(url).newBuilder()
        if (method == "GET") params.forEach { (k, v) -> url.addQueryParameter(k, v) }
        // With a message set, form parameters are not sent; with no message and a method other
        // than POST the body is null.
        val body = message?.toByteArray()?.toRequestBody(PROTOBUF)
            ?: if (method == "POST") FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build() else null
        val headerList = Headers.Builder()
        // addUnsafeNonAscii lets non-ASCII values through, and an empty name is replaced because
        // OkHttp rejects empty header names.
        headers.forEach { (name, value) -> headerList.addUnsafeNonAscii(name.ifEmpty { UNNAMED_HEADER }, value) }
        message?.let { headerList.add(MESSAGE_HEADER, it.descriptorForType.fullName) }
        val request = Request.Builder().url(url.build()).headers(headerList.build()).method(method, body).build()
        ServiceHolder.client.newCall(request).execute().use { response ->
            if (ServiceHolder.logEnabled) Log.d("http", "${request.method} ${request.url} -> ${response.code}")
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${request.url}")
            // use closes the response on every path; a successful response without a body fails
            // the !! with NullPointerException.
            return converter.convert(response.body!!.bytes(), type)
        }
    }

    companion object {
        const val MESSAGE_HEADER = "X-Message"
        const val UNNAMED_HEADER = "X-Unnamed"
        private val PROTOBUF = "application/x-protobuf".toMediaType()
    }
}
