package app.integrity.loader

import app.channel.source.ChannelManager
import app.device.AppContext
import app.integrity.check.AttributionInfoHolder
import app.integrity.check.ChannelInfo
import app.integrity.check.DeviceInfoHolder
import identifier.api.IdentifierCallback
import identifier.api.IdentifierError
import identifier.impl.HonorIdentifierProvider
import identifier.impl.HuaweiIdentifierProvider

/** Fills DeviceInfoHolder and AttributionInfoHolder once each. */
class InfoLoader private constructor() {
    private var deviceInfoPrepared = false
    private var attributionPrepared = false

    /** Asks the device's advertising-id services for the OAID (the first that is available answers, later). */
    @Synchronized
    fun prepareDeviceInfo() {
        val context = AppContext.context ?: return
        if (deviceInfoPrepared) return
        deviceInfoPrepared = true
        listOf(HonorIdentifierProvider(context), HuaweiIdentifierProvider(context)).firstOrNull { it.isAvailable() }
            ?.fetchId(object : IdentifierCallback {
                override fun onSuccess(id: String?) {
                    DeviceInfoHolder.oaid = id
                }

                override fun onError(error: IdentifierError) {}
            })
    }

    @Synchronized
    fun prepareAttributionInfo() {
        if (attributionPrepared || AppContext.context == null) return
        attributionPrepared = true
        AttributionInfoHolder.atrb = ChannelManager.getChannel()
        AttributionInfoHolder.atm = ChannelInfo.installTime()
    }

    companion object {
        private val instance = InfoLoader()

        @JvmStatic
        fun getInstance(): InfoLoader = instance
    }
}
