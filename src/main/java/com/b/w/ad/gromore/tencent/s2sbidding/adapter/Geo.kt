/*
 * Holds a required country code with optional latitude and longitude, both defaulting to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Geo(
    val country: String,// 国家码
    val lat: Float? = null,// 纬度
    val lng: Float? = null,// 经度
)
