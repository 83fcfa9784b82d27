package adconfig

import app.integrity.check.DeviceInfoHolder
import app.integrity.loader.InfoLoader

/** The device side of the ad config: init, start and refresh prepare the device and attribution info that the callers then read. */
object AdConfigLib {
    val deviceInfoHolder = DeviceInfoHolder

    /** The event tracker, as callers reach it through the config library. */
    @JvmField
    val AdEventTracker = adtrack.AdEventTracker

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun config() = this

    fun init() = prepare()

    fun start() = prepare()

    fun refresh() = prepare()

    private fun prepare() {
        InfoLoader.getInstance().prepareDeviceInfo()
        InfoLoader.getInstance().prepareAttributionInfo()
    }
}
