/*
 * Holds optional video slot size and duration limits, all defaulting to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Video(
    //广告位尺寸类型
    val height: Int? = null,
    //广告位尺寸类型
    val width: Int? = null,
    //最小最大时长
    val minDuration: Int? = null,
    val maxDuration: Int? = null

)
