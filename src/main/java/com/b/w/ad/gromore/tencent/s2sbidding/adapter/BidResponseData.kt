/*
 * Converts parsed JSON into the typed bid-response model, top down: toBidResponse reads its
 * seat-bid array through toSeatBidList, each seat through toSeatBid, and each seat's bid array
 * through toBidList and toBid. toBidResponseSource separately reads a status, code and message
 * envelope whose inner object becomes BidResponseSourceData holding one string. Required fields
 * use get* calls, which throw JSONException when missing or mistyped; optional ones use opt* with
 * a null or -1 fallback.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject
import app.util2.StringDecoder

fun JSONObject.toBid() = run {
    val bidId = getString(StringDecoder.decode("", ""))
    val impId = getString(StringDecoder.decode("", ""))
    // The double is narrowed to Float, so precision can drop, e.g. 1.23456789 becomes about
    // 1.2345679.
    val price = getDouble(StringDecoder.decode("", "")).toFloat()
    val campaignId = getString(StringDecoder.decode("", ""))
    val creativeId = getString(StringDecoder.decode("", ""))
    // A null fallback keeps an absent value as null instead of an empty string.
    val bundle = optString(StringDecoder.decode("", ""), null)
    val winNoticeUrl = optString(StringDecoder.decode("", ""), null)
    val lossNoticeUrl = optString(StringDecoder.decode("", ""), null)
    // A negative value (or a missing key) means the size is not given
    val width = optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 }
    val height = optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 }
    Bid(
        bidId = bidId,
        impId = impId,
        price = price,
        campaignId = campaignId,
        creativeId = creativeId,
        bundle = bundle,
        winNoticeUrl = winNoticeUrl,
        lossNoticeUrl = lossNoticeUrl,
        width = width,
        height = height
    )
}

fun JSONArray.toBidList() = run {
    val list = mutableListOf<Bid>()
    // Any element that is not an object makes getJSONObject throw, so no partial list is returned.
    for (index in 0 until length()) {
        val item = getJSONObject(index).toBid()
        list.add(item)
    }
    return@run list
}

fun JSONObject.toSeatBid() = run {
    val seat = optString(StringDecoder.decode("", ""), null)
    // The bid array is required even for a seat that carries no bids.
    val bid = getJSONArray(StringDecoder.decode("", "")).toBidList()
    SeatBid(
        seat = seat,
        bids = bid
    )
}

fun JSONArray.toSeatBidList() = run {
    val list = mutableListOf<SeatBid>()
    for (index in 0 until length()) {
        val item = getJSONObject(index).toSeatBid()
        list.add(item)
    }
    return@run list
}

fun JSONObject.toBidResponse() = run {
    val id = getString(StringDecoder.decode("", ""))
    val bidId = optString(StringDecoder.decode("", ""), null)
    val currency = optString(StringDecoder.decode("", ""), null)
    val seatBids = getJSONArray(StringDecoder.decode("", "")).toSeatBidList()
    // Zero is kept as a reason, since only the -1 fallback or other negatives become null.
    val noBidReason = optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 }
    // The token is required, so a response without it fails to parse even when no seat bids are
    // present.
    val token = getString(StringDecoder.decode("", ""))
    BidResponse(
        id = id,
        bidId = bidId,
        currency = currency,
        seatBids = seatBids,
        noBidReason = noBidReason,
        token = token
    )
}

fun JSONObject.toBidResponseSourceData() = run {
    val data = getString(StringDecoder.decode("", ""))
    BidResponseSourceData(
        data = data
    )
}

fun JSONObject.toBidResponseSource() = run {
    val status = getInt(StringDecoder.decode("", ""))
    val code = getInt(StringDecoder.decode("", ""))
    val message = getString(StringDecoder.decode("", ""))
    val data = getJSONObject(StringDecoder.decode("", "")).toBidResponseSourceData()
    BidResponseSource(
        status = status,
        code = code,
        message = message,
        data = data
    )
}
