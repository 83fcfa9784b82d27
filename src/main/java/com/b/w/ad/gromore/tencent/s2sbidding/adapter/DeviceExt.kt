/*
 * Holds device identifiers plus an optional time zone, which defaults to null when omitted.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class DeviceExt(
    val oaid: String,
    val androidId: String,
    val timeZone: String? = null,// 设备时区
)
