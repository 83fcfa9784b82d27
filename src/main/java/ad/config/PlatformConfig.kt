package ad.config

// 配置数据模型
data class PlatformConfig(
    @AdPlatformDef val platformId: Int,
    val platformAppId: String?
) {
    companion object {
        /** Mediation platforms (1001 GroMore, 1002 TopOn, 1003): the network that filled the ad is known only once it loaded. */
        fun isCustomPlatform(platformId: Int) = platformId > 1000
    }
}
