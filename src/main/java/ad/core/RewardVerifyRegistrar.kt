package ad.core

internal interface RewardVerifyRegistrar {
    fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)
}
