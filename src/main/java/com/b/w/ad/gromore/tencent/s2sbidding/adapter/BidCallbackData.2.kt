/*
 * Holds the outcome of one bid for reporting to a callback, and turns it into a JSON object with
 * one key per field.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.util2.StringDecoder
import org.json.JSONObject

data class BidCallbackData(
    /**
     * 竞价回调地址
     */
    val callbackUrl: String?,
    /**
     * 广告填充状态码
     */
    val status: Int,
    /**
     * 竞胜或未竞胜的返回竞价价格
     */
    val price: Float,
    /**
     * 执行竞价价格计算时优胜方广告主 ID
     *
     */
    val seatId: String?,
    /**
     * 竞价失败原因
     */
    val lossReason: String?,
    /**
     * 优胜方出价
     */
    val highestLossPrice: Int?,

    )

/**
 * Builds a new JSONObject field by field and returns it, taking each key from
 * StringDecoder.decode.
 */
fun BidCallbackData.toJson() = JSONObject().let { json ->
    json.put(StringDecoder.decode("", ""), callbackUrl)
    json.put(StringDecoder.decode("", ""), status)
    json.put(StringDecoder.decode("", ""), price)
    /**
     * putOpt leaves this key and the next two out of the JSON when their value is null.
     */
    json.putOpt(StringDecoder.decode("", ""), seatId)
    json.putOpt(StringDecoder.decode("", ""), lossReason)
    json.putOpt(StringDecoder.decode("", ""), highestLossPrice)
    json
}
