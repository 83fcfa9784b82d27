package app.ad

import app.integrity.check.ChannelInfo

/** The ad gates' device checks under the names their callers use. */
object DeviceChecks {
    val EmulatorCheck get() = app.ad.EmulatorCheck

    @JvmStatic
    fun isEmulator(): Boolean = EmulatorCheck.isEmulator()

    @JvmStatic
    fun isRestricted(): Boolean = isEmulator()

    @JvmStatic
    fun isBlocked(): Boolean = isEmulator()

    /** The channel check (ChannelInfo). */
    @JvmStatic
    fun isSupported(): Boolean = ChannelInfo.isAvailable()
}
