package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Ext(
    val buyer_id: String,
    val wx_installed: Boolean,// 是否安装微信
    val opensdk_ver: String? = null,// 微信 OpenSDK 版本
    val support_h265: Boolean? = null,// 设备是否支持H.265编码格式
    val support_splash_zoomout: Boolean? = null,// 是否支持开屏 zoomout
    val sdk_info: String,// SDK信息
)
