package app.base

/**
 * 新手奖励配置
 */
data class NoviceRewardConfig(
    /** 新手奖励Show */
    val noviceRewardShow: Int,

    /** 新手奖励Get */
    val noviceRewardGet: Int,

    /** 新手双倍Show */
    val noviceDoubleRewardShow: Int,

    /** 新手双倍Get */
    val noviceDoubleRewardGet: Int,

    /** 封顶Value */
    val rewardCeilingValue: Int,

    /** 大额物品 */
    val hugeCashItems: List<Int>?,

    /** 代币比率 */
    val tokenRate: Int,
)
