/*
 * Immutable bid response; bidId, seatBids and token are exposed to Java as plain fields.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * Only id and token are required; seatBids defaults to an empty list.
 */
data class BidResponse(
    val id: String,
    @JvmField val bidId: String? = null,
    val currency: String? = null,
    @JvmField val seatBids: List<SeatBid> = emptyList(),
    val noBidReason: Int? = null,
    @JvmField val token: String
)
