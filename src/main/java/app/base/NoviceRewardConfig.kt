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
) {
    // The reward dialogs read the shown novice reward (fen) and the token rate under these names.
    val amount get() = noviceRewardShow
    val amountCents get() = noviceRewardShow
    val count get() = noviceRewardShow
    val countValue get() = noviceRewardShow
    val shownCount get() = noviceRewardShow
    val total get() = noviceRewardShow
    val value get() = noviceRewardShow
    val coins get() = noviceRewardShow
    val divisor get() = tokenRate
    val maxCount get() = tokenRate
    val max get() = tokenRate
}
