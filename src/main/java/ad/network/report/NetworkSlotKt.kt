/*
 * Translates an AnyThink ad's networkFirmId into values read from PlatformErrors entries.
 */
package ad.network.report

import ad.config.registry.PlatformErrors
import com.anythink.core.api.ATAdInfo

/**
 * Firm ids 15, 8 and 22 read entries 1, 2 and 3, and any other id, a null ad or a missing entry
 * yields an empty string.
 */
internal fun ATAdInfo?.getAppKey(): String {
    return (
        when (this?.networkFirmId) {
            15 -> PlatformErrors.getEntry(1)
            8 -> PlatformErrors.getEntry(2)
            22 -> PlatformErrors.getEntry(3)
            else -> null
        }
    )?.platformAppId.orEmpty()
}

// Maps the network firm id of the ad to the configured platform id, falling back to the given value.
internal fun getNetworkSlotId(adInfo: ATAdInfo?, integer: Int? = 0): Int {
    // Each mapped case uses !!, so a missing entry throws NullPointerException, while an unmapped
    // id or null ad returns integer, or 0 when integer is null.
    return when (adInfo?.networkFirmId) {
        15 -> PlatformErrors.getEntry(1)!!.platformId
        2 -> PlatformErrors.getEntry(8)!!.platformId
        8 -> PlatformErrors.getEntry(2)!!.platformId
        6 -> PlatformErrors.getEntry(6)!!.platformId
        22 -> PlatformErrors.getEntry(3)!!.platformId
        28 -> PlatformErrors.getEntry(5)!!.platformId
        29 -> PlatformErrors.getEntry(7)!!.platformId
        101483, 101603 -> PlatformErrors.getEntry(1001)!!.platformId
        35 -> PlatformErrors.getEntry(1000)!!.platformId
        else -> integer ?: 0
    }
}
