package ad.feed.factory

/**
 * Value pairing a reward's name with its integer amount.
 */
data class Reward(val rewardName: String, val rewardAmount: Int)
