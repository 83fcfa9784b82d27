/*
 * Callback through which BatteryChangeReceiver hands over each received intent.
 */
package app.battery

import android.content.Intent

interface IntentListener {
    fun onIntentReceived(intent: Intent)
}
