/*
 * Single-method interface, so a Kotlin lambda can serve as the callback.
 */
package ad.core

fun interface RewardVerifyCallback {
    fun onRewardVerified()
}
