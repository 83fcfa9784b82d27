/*
 * Implemented by objects that accept a RewardVerifyCallback through a setter.
 */
package ad.core

interface RewardVerifyRegistrar {
    fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)
}
