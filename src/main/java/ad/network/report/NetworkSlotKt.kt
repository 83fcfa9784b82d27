package ad.network.report

import ad.config.registry.PlatformRegistry
import com.anythink.core.api.ATAdInfo

internal fun ATAdInfo?.getAppKey(): String {
    return (
        when (this?.networkFirmId) {
            15 -> PlatformRegistry.get(1)
            8 -> PlatformRegistry.get(2)
            22 -> PlatformRegistry.get(3)
            else -> null
        }
    )?.platformAppId.orEmpty()
}

// Maps the network firm id of the ad to the configured platform id, falling back to the given value.
internal fun ATAdInfo?.getNetworkSlotId(integer: Int? = 0): Int {
    return when (this?.networkFirmId) {
        15 -> PlatformRegistry.get(1)!!.platformId
        2 -> PlatformRegistry.get(8)!!.platformId
        8 -> PlatformRegistry.get(2)!!.platformId
        6 -> PlatformRegistry.get(6)!!.platformId
        22 -> PlatformRegistry.get(3)!!.platformId
        28 -> PlatformRegistry.get(5)!!.platformId
        29 -> PlatformRegistry.get(7)!!.platformId
        101483, 101603 -> PlatformRegistry.get(1001)!!.platformId
        35 -> PlatformRegistry.get(1000)!!.platformId
        else -> integer ?: 0
    }
}
