package ad.network.report

import app.prefs.AppPreferences
import app.util2.StringDecoder as StringTable

object ShowCounter {
    val COUNTER_KEY = StringTable.decode("", "")

    // Read from preferences once; every increment writes the new value back.
    var count: Int = AppPreferences.instance.getInt(StringTable.decode("", ""), 0)
        private set

    fun increment() {
        count++
        AppPreferences.instance.putInt(COUNTER_KEY, count)
    }
}
