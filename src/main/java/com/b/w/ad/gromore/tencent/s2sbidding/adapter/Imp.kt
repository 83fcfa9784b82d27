package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Imp(
    //imp中的唯一标识
    val id: String,
    //底价
    val bidfloor: Float? = null,
    //底价单位
    val bidfloorcur: String? = null,
    //广告位类型
    val video: Video? = null,
    //广告位id
    val tagid: String,
    //插屏/全屏才有
    val adCount: Int? = null

)
