/*
 * Keeps an hourly counter and a boolean flag in app preferences and exposes both as state flows.
 * At construction, the counter for the current server hour is loaded, defaulting to 30, and the
 * flag is loaded, defaulting to true. decrementCount and setFlag first update their flow and then
 * write the new value back.
 */
package app.flop

import android.app.Application
import app.base.BaseViewModel
import app.builder.BuilderFactory
import app.device.truncateToHour
import app.settings.AppSettings
import app.time.ServerClock
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class CountdownViewModel (application: Application): BaseViewModel(application) {
    private val maxCount: Int = 5
    private val keyPrefix = StringDecoder.decode("", "")
    private val flagKey = StringDecoder.decode("", "")

    val countFlow : MutableStateFlow<Int>
    val flagFlow : MutableStateFlow<Boolean>
    init {
        // The count is stored under the key prefix followed by the hour-truncated server time
        countFlow = MutableStateFlow(AppSettings.AppPreferences.getInt(
            BuilderFactory.newBuilder(keyPrefix)
                .append(truncateToHour(ServerClock.serverTimeMillis()))
                .toString(), 30))
        flagFlow = MutableStateFlow(AppSettings.AppPreferences.getBoolean(flagKey, true))
    }



    fun decrementCount() {
      countFlow.value = countFlow.value-1
        // The key is rebuilt from the server hour at the time of the call, not from the hour
        // loaded in init.
        AppSettings.AppPreferences.putInt(keyPrefix+truncateToHour(ServerClock.serverTimeMillis()), countFlow.value)
    }

    fun setFlag(bool: Boolean) {
        flagFlow.value = bool
        AppSettings.AppPreferences.putBoolean(flagKey, bool)
    }
}
