package app.response

import okhttp3.Response

/** Closes an OkHttp response and its body. */
object ResponseHelper {
    object Closer {
        fun close(response: Response?) {
            response?.close()
        }
    }
}
