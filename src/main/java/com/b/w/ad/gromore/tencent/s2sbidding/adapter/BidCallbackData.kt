/*
 * Holds the reported outcome of a bid and turns it into a JSONObject through the toJson extension.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.util2.StringDecoder
import org.json.JSONObject

data class BidCallbackData(
    val callbackUrl: String?,
    val status: Int,
    val price: Float,
    val seatId: Int?,
    val loss: Int?,
    val highestLossPrice: Float?
)

/**
 * callbackUrl, status and price go in with put, so a null callbackUrl drops that key. seatId, loss
 * and highestLossPrice go in with putOpt, so each appears only when non-null.
 */
fun BidCallbackData.toJson() = JSONObject().let { json ->
    json.put(StringDecoder.decode("", ""), callbackUrl)
    json.put(StringDecoder.decode("", ""), status)
    json.put(StringDecoder.decode("", ""), price)
    json.putOpt(StringDecoder.decode("", ""), seatId)
    json.putOpt(StringDecoder.decode("", ""), loss)
    json.putOpt(StringDecoder.decode("", ""), highestLossPrice)
    json
}
