package app.ad2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.events.EventBus
import app.events.ServiceLocator
import app.foreground.ConnectedFlag
import app.foreground.KeepAliveService
import app.foreground.OnFlag
import app.foreground.PresentFlag
import app.foreground.WifiFlag

/**
 * The system events the app's recall scenes react to, posted on the event bus under their flag's class name:
 * screen on/off (OnFlag), unlocked (PresentFlag), charger (ConnectedFlag), Wi-Fi on/off (WifiFlag).
 * AppInitializer registers it once the ad SDK is ready, with the recall scenes that react to them
 * (LifecycleObserverRegistrar) and the keep-alive service that keeps the process, and so this receiver, running.
 */
class AppEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val flag: Any = when (intent.action) {
            Intent.ACTION_SCREEN_ON -> OnFlag(true)
            Intent.ACTION_SCREEN_OFF -> OnFlag(false)
            Intent.ACTION_USER_PRESENT -> PresentFlag(true)
            Intent.ACTION_POWER_CONNECTED -> ConnectedFlag(true)
            Intent.ACTION_POWER_DISCONNECTED -> ConnectedFlag(false)
            WifiManager.WIFI_STATE_CHANGED_ACTION -> WifiFlag(
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_ENABLED
            )
            else -> return
        }
        ServiceLocator.get(EventBus::class.java).post(flag.javaClass.name, flag)
    }

    companion object {
        private var registered: AppEventReceiver? = null

        fun register(app: Application) {
            if (registered != null) return
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            }
            registered = AppEventReceiver().also {
                ContextCompat.registerReceiver(app, it, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            LifecycleObserverRegistrar.registerObservers()
            ContextCompat.startForegroundService(app, Intent(app, KeepAliveService::class.java))
        }
    }
}
