/*
 * Forwards each matching broadcast unchanged to an IntentListener, which does all interpretation.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util2.StringDecoder

class BatteryChangeReceiver(
    private val listener: IntentListener
) : BroadcastReceiver() {
    /**
     * Register with this filter so that only the one decoded action reaches onReceive.
     */
    fun createIntentFilter() = IntentFilter().apply {
        addAction(StringDecoder.decode("", ""))
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onIntentReceived(intent)
    }
}
