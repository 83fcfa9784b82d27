package app.base

/**
 * 样式项配置
 */
 data class StyleItem (
    val alias: String?,//别名
    val iconUrl: String?,//图标URL
    val interval: Int?,
    val weight: Int?,
    val target: String?,//目标值
    val scene: List<String>?,
    val titleList: List<String>?,//标题列表
    val contentList: List<String>?//内容列表
)
