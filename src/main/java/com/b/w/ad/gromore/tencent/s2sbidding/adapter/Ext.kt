package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Ext(
    val buyerId: String,
    val wxInstalled: Boolean,// 是否安装微信
    val opensdkVer: String? = null,// 微信 OpenSDK 版本
    val supportH265: Boolean? = null,// 设备是否支持H.265编码格式
    val supportSplashZoomout: Boolean? = null,// 是否支持开屏 zoomout
    val sdkInfo: String,// SDK信息
)
