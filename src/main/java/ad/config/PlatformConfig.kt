package ad.config

// 配置数据模型
internal data class PlatformConfig(
    @AdPlatformDef val platformId: Int,
    val platformAppId: String?
)
