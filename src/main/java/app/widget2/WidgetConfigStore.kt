/*
 * Persists, per app widget id, a counter and a LaunchConfig serialized to JSON with Gson in a
 * single SharedPreferences file, so callers can save, read back and delete a widget's state. Every
 * read and write builds its key from the widget id through a private helper, and clearWidget
 * removes both entries for that id in one edit.
 */
package app.widget2

import adplatform.config.MessageFormatter.StringBuilderHelper
import app.base.LaunchConfig
import app.util2.StringDecoder
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

class WidgetConfigStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(StringDecoder.decode("", ""), 0)
    private val gson: Gson = Gson()

    /**
     * Returns 0 when no count has been stored for this id, for example before the first increment.
     */
    fun getCount(widgetId: Int): Int {
        return preferences.getInt(countKey(widgetId), 0)
    }

    /**
     * On a fresh id this reads 0, stores 1 and returns 1; apply writes to disk asynchronously, but
     * the new value is visible in memory at once.
     */
    fun incrementCount(widgetId: Int): Int {
        val newCount = getCount(widgetId) + 1
        preferences.edit().putInt(countKey(widgetId), newCount).apply()
        return newCount
    }

    fun saveConfig(widgetId: Int, config: LaunchConfig) {
        preferences.edit().putString(configKey(widgetId), gson.toJson(config)).apply()
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse, so callers
     * cannot tell the two cases apart.
     */
    fun getConfig(widgetId: Int): LaunchConfig? {
        val json = preferences.getString(configKey(widgetId), null) ?: return null
        return try {
            gson.fromJson(json, LaunchConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun clearWidget(widgetId: Int) {
        preferences.edit()
            .remove(configKey(widgetId))
            .remove(countKey(widgetId))
            .apply()
    }

    private fun countKey(widgetId: Int): String {
        return StringBuilderHelper.buildKey("", "", StringBuilder(), widgetId)
    }

    private fun configKey(widgetId: Int): String {
        return StringBuilderHelper.buildKey("", "", StringBuilder(), widgetId)
    }

    companion object {
        private val KEY_PREFIX = StringDecoder.decode("", "")
    }
}
