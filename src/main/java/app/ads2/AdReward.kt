/*
 * Immutable record of one ad reward, keyed by uuid, slot, platform and price.
 */
package app.ads2

data class AdReward(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int
)
