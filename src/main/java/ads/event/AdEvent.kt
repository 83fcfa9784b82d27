/*
 * Immutable data record of one ad event; every field is nullable, so any value may be absent.
 */
package ads.event

data class AdEvent(
        val uuid: String?,
        val slotId: Int?,
        val platformId: Int?,
        val adId: String?,
        val price: Long?,
        val adActivityTime: Long?
)
