/*
 * Builds the coin widget's RemoteViews from the current value of WalletManager.amountState and,
 * when the package has a launch intent, attaches an immutable PendingIntent to the widget root.
 * onUpdate pushes those views to each widget id it is given. The nested Interceptor forwards the
 * chain's request without touching it.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.ads3.WalletManager
import com.app.mobile.ui.core.R
import okhttp3.Interceptor
import okhttp3.Response

/** The coin widget: the wallet's current coins; a tap opens the app. */
class CoinWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Fresh views are built for each id, so each read of the coin amount happens at update
        // time; an empty id array updates nothing.
        appWidgetIds.forEach { appWidgetManager.updateAppWidget(it, createViews(context)) }
    }

    companion object {
        fun createViews(context: Context): RemoteViews =
            RemoteViews(context.packageName, R.layout.coin_widget).apply {
                setTextViewText(R.id.coin_widget_coins, WalletManager.amountState.value.toString())
                // The launch intent can be null, and then no click handler is set at all.
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                    setOnClickPendingIntent(
                        R.id.coin_widget_root,
                        PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
                    )
                }
            }
    }

    /** Passes each request on unchanged. */
    class Listener : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
    }
}
