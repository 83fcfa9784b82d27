package http

import okhttp3.Interceptor

/** The OkHttp interceptors the app's requests go through. */
class HttpConfig private constructor(val interceptors: List<Interceptor>) {
    class Builder {
        private val interceptors = mutableListOf<Interceptor>()

        fun addInterceptor(interceptor: Interceptor): Builder = apply { interceptors += interceptor }

        fun build() = HttpConfig(interceptors.toList())
    }
}
