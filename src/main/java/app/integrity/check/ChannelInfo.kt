package app.integrity.check

import app.channel.source.ChannelManager
import app.device.AppContext

/**
 * The channel check: whether this install came through a distribution channel, read from the package (the channel
 * sources of [ChannelManager]) unless a launcher set one. Its other names are the same check.
 */
object ChannelInfo {
    private var channel: String? = null

    @JvmStatic
    fun setChannel(value: String) {
        channel = value
    }

    @JvmStatic
    fun channel(): String = channel ?: ChannelManager.getChannel()

    @JvmStatic
    fun isAvailable(): Boolean = channel().isNotEmpty()

    @JvmStatic
    fun isEnabled(): Boolean = isAvailable()

    @JvmStatic
    fun isValid(): Boolean = isAvailable()

    @JvmStatic
    fun isInvalid(): Boolean = !isAvailable()

    @JvmStatic
    fun isChannelAllowed(): Boolean = isAvailable()

    @JvmStatic
    fun isAdChannel(): Boolean = isAvailable()

    @JvmStatic
    fun isAdAllowed(): Boolean = isAvailable()

    @JvmStatic
    fun isPromoChannel(): Boolean = isAvailable()

    /** When the package was first installed on this device (0 before the app has a context). */
    @JvmStatic
    fun installTime(): Long {
        val context = AppContext.context ?: return 0L
        return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    @JvmStatic
    fun timestamp(): Long = installTime()

    @JvmStatic
    fun getTimestamp(): Long = installTime()

    @JvmStatic
    fun currentTime(): Long = installTime()
}
