/*
 * Holds integer platform codes in two ranges, 1 to 10 and 1000 to 1003, plus a check on the code
 * value.
 */
package app.ads.config

/**
 * 广告平台配置常量类
 * 统一管理广告平台编码
 */
object PlatformConfig {
    const val PLATFORM_CODE_1: Int = 1

    const val PLATFORM_CODE_2: Int = 2

    const val PLATFORM_CODE_3: Int = 3

    const val PLATFORM_CODE_4: Int = 4

    const val PLATFORM_CODE_5: Int = 5

    const val PLATFORM_CODE_6: Int = 6

    const val PLATFORM_CODE_7: Int = 7

    const val PLATFORM_CODE_8: Int = 8

    const val PLATFORM_CODE_9: Int = 9

    const val PLATFORM_CODE_10: Int = 10

    const val PLATFORM_CODE_1000: Int = 1000

    const val PLATFORM_CODE_1001: Int = 1001

    const val PLATFORM_CODE_1002: Int = 1002

    const val PLATFORM_CODE_1003: Int = 1003

    /**
     * 检查平台编码是否大于 1000（null 视为 0）
     */
    fun isCustomPlatform(platformCode: Int?): Boolean {
        // The comparison is strict, so 1000 and null (treated as 0) both give false, while 1001
        // gives true.
        return (platformCode ?: 0) > 1000
    }
}
