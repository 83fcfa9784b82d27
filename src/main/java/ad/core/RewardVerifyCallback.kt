package ad.core

internal fun interface RewardVerifyCallback {
    fun onRewardVerified()
}
