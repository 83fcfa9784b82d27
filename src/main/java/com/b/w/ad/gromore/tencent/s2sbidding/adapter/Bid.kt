package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Bid(
    val id: String,
    val impid: String,
    val price: Float,
    val nurl: String,
    val lurl: String,
    val cid: String? = null,
    val crid: String? = null,
    val bundle: String? = null,
    val h: Int? = null,
    val w: Int? = null
)
