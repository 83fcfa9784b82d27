package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidRequest(
    /**
     * 竞价请求的唯一标识符
     */
    val id: String,
    /**
     * 每一个 BidRequest 可以有多个 imp 对象，每个 imp 代表一个待竞价的展现机会
     */
    val imp: List<Imp>,
    val app: App,
    val device: Device,
    /**
     * 期望竞价返回价格的货币单位，可以传多个
     */
    val cur: List<String>? = null,
    val ext: Ext
)
