/*
 * Groups a seat's bids; bids defaults to empty, exposed as Java field.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class SeatBid(
    //自定义聚合后版本号
    val seat: String? = null,
    //投放单信息
    @JvmField val bids: List<Bid> = emptyList(),
)
