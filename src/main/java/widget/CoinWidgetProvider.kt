package widget

import android.appwidget.AppWidgetProvider
import okhttp3.Interceptor
import okhttp3.Response

/** The coin widget (its own issue); here only its [Listener], the interceptor the http client's settings add. */
class CoinWidgetProvider : AppWidgetProvider() {

    /** Passes each request on unchanged. */
    class Listener : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
    }
}
