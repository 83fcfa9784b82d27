package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 广点通Sdk返回的Source里的Data
 */
data class BidResponseSourceData(
    val data: String,
)
