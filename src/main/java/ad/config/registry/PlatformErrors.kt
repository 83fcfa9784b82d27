/*
 * Lazily maps the platform ids 1, 2, 3, 5, 9 and 1000 to 1003 to PlatformConfig entries, and holds
 * seven strings decoded once at object load. The first read of ERROR_CODE, direct or through
 * getEntry, runs the lazy block. That block asks the PlatformConfigManager singleton for each
 * name, so the manager must answer by then. Later reads reuse that map.
 */
package ad.config.registry

import ad.config.PlatformConfig
import adplatform.config.PlatformConfigManager
import app.util2.StringDecoder

object PlatformErrors {

    @JvmField
    val keyOne = StringDecoder.decode("", "")
    @JvmField
    val keyTwo = StringDecoder.decode("", "")
    @JvmField
    val keyThree = StringDecoder.decode("", "")
    @JvmField
    val keyFour = StringDecoder.decode("", "")
    @JvmField
    val keyFive = StringDecoder.decode("", "")
    @JvmField
    val keySix = StringDecoder.decode("", "")

    @JvmField
    val keySeven = StringDecoder.decode("", "")

    // Platform id to its config; id 1000 has no platform name.
    @JvmField
    val lazyEntries = lazy {
        // The default lazy is synchronized, so concurrent first readers still build this map once;
        // mapOf keeps insertion order, so iteration yields 1002 before 1001.
        mapOf(
            1 to PlatformConfig(
                1,
                PlatformConfigManager.getInstance().getPlatformName(1)
            ),
            2 to PlatformConfig(
                2,
                PlatformConfigManager.getInstance().getPlatformName(2)
            ),
            3 to PlatformConfig(
                3,
                PlatformConfigManager.getInstance().getPlatformName(3)
            ),
            5 to PlatformConfig(
                5,
                PlatformConfigManager.getInstance().getPlatformName(5)
            ),
            9 to PlatformConfig(
                9,
                PlatformConfigManager.getInstance().getPlatformName(9)
            ),
            1002 to PlatformConfig(
                1002,
                PlatformConfigManager.getInstance().getPlatformName(1002)
            ),
            1001 to PlatformConfig(
                1001,
                PlatformConfigManager.getInstance().getPlatformName(1001)
            ),
            1003 to PlatformConfig(
                1003,
                PlatformConfigManager.getInstance().getPlatformName(1003)
            ),
            1000 to PlatformConfig(1000, "")
        )
    }

    val ERROR_CODE: Map<Int, PlatformConfig> by lazyEntries

    fun getEntry(platformId: Int?): PlatformConfig? {
        // A null id, or one not in the map such as 4, gives null.
        return ERROR_CODE[platformId]
    }
}
