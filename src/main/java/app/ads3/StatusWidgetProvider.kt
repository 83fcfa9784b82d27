/*
 * Android home-screen widget provider that logs its lifecycle callbacks and builds every widget's
 * RemoteViews through one shared factory, createViews. onUpdate pushes fresh views for the ids the
 * system passes in. onReceive also handles one extra broadcast action and, when it matches,
 * redraws all instances through refreshAllWidgets. createViews makes a tap launch an activity and
 * sets one int property on a view to transparent.
 */
package app.ads3

import app.ads.StringJoinHelper
import app.util2.StringDecoder

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews

import com.app.mobile.ui.core.R

class StatusWidgetProvider : AppWidgetProvider() {

    /**
     * Decoded once per provider instance and used as the log tag by every callback.
     */
    val TAG = StringDecoder.decode("", "")

    // onAppWidgetOptionsChanged
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(TAG, "$appWidgetId${StringDecoder.decode("", "")}")
    }
    // onDeleted
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for(id in appWidgetIds)
            Log.i(TAG, "$id${StringDecoder.decode("", "")}")
    }
    // onDisabled
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(TAG, StringDecoder.decode("", ""))
    }
    // onEnabled
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(TAG, StringDecoder.decode("", ""))
    }

    // onReceive
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, StringDecoder.decode("", ""))
        // A null intent gives a null action, which cannot equal the decoded string, so intent is
        // non-null inside this branch.
        if(StringDecoder.decode("", "") == intent?.action) {
            Log.i(TAG, "${StringDecoder.decode("", "")}${intent.extras?.size()}")
            refreshAllWidgets(context)
        }
        // Called after the custom handling so the base class still routes the standard widget
        // broadcasts to the callbacks in this class.
        super.onReceive(context, intent)
    }

    // onUpdate
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(TAG, StringDecoder.decode("", ""))
        // A null manager or null id array means no update is sent.
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(appWidgetId, createViews(appWidgetId, context))
        }
    }

    companion object {

        fun createViews(appWidgetId: Int, context: Context?): RemoteViews {

            // Intent whose action is built from the app's package name
            val thisIntent = Intent(StringJoinHelper.concat(StringBuilder(), context?.packageName, "", ""))
            // Request code 0 with the same intent yields the same PendingIntent on every call;
            // FLAG_IMMUTABLE stops receivers from altering it.
            val thisPendingIntent = PendingIntent.getActivity(context, 0, thisIntent, PendingIntent.FLAG_IMMUTABLE)

            // Get the layout for the App Widget and attach an on-click listener
            return RemoteViews(context?.packageName, R.layout.Cbb894Cbb1b).apply {
                // Attach an on-click listener
                setOnClickPendingIntent(R.id.G868tGttt6t, thisPendingIntent)
                // Set an int property of the view through its setter name
                setInt(R.id.C988bCbbbb4, StringDecoder.decode("", ""), Color.TRANSPARENT)
            }
        }

        // refreshAllWidgets
        fun refreshAllWidgets(context: Context?) {
            val manager = AppWidgetManager.getInstance(context)
            // Throws if context is null, so callers must pass a real context.
            val widgets = ComponentName(context!!, StatusWidgetProvider::class.java)
            val widgetIds = manager.getAppWidgetIds(widgets)
            widgetIds?.forEach { appWidgetId ->
                val updateViews = createViews(appWidgetId, context)
                // The ComponentName overload applies the views to every instance of this provider,
                // not just appWidgetId; with no instances the loop sends nothing.
                manager.updateAppWidget(widgets, updateViews)
            }
        }
    }
}
