/*
 * Holds one on/off flag in memory and writes it to AppSettings each time enable or disable runs;
 * assigning enabled directly changes it without persisting.
 */
package app.device

import app.ad.DeviceChecks
import app.channel.source.ChannelManager
import app.session.BuildFlags
import app.settings.AppSettings
import app.util2.StringDecoder

object FeatureSwitch {

    /**
     * Evaluated once at object initialisation; && binds tighter than ||, so with refreshSession()
     * true it needs the stored setting (default true), a non-emulator device and a non-matching
     * channel, otherwise only the stored setting (default false) decides.
     */
    var enabled: Boolean = BuildFlags.refreshSession() && AppSettings.instance.getBoolean(StringDecoder.decode("", ""), true) && !DeviceChecks.isEmulator() && ChannelManager.getChannel().let { it != StringDecoder.decode("", "") }
            || !BuildFlags.refreshSession() && AppSettings.instance.getBoolean(StringDecoder.decode("", ""), false)

    fun disable() {
        enabled = false
        AppSettings.instance.putBoolean(StringDecoder.decode("", ""), enabled)
    }

    val isEnabled: Boolean
        get() {
            return enabled
        }

    fun enable() {
        enabled = true
        AppSettings.instance.putBoolean(StringDecoder.decode("", ""), enabled)
    }

}
