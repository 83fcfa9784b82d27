package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Video(
    //广告位尺寸类型
    val h: Int? = null,
    //广告位尺寸类型
    val w: Int? = null,
    //最小最大时长
    val minduration: Int? = null,
    val maxduration: Int? = null

)
