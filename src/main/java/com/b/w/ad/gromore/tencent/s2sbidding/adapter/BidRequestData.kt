/*
 * Turns a bid request model into org.json objects. BidRequest.toJson is the entry point: it builds
 * one object per impression through Imp.toJson and nests the results of App.toJson, Device.toJson
 * and Ext.toJson. Device.toJson in turn nests Geo and DeviceExt, and Imp.toJson nests Video. Each
 * function builds a fresh JSONObject and keeps no state between calls. Fields read without a null
 * check are always put, while nullable fields go through let, so a null value leaves its key out
 * entirely. Every key is obtained from a StringDecoder.decode call at the point of writing.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

fun App.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), id)
    jo.put(StringDecoder.decode("", ""), name)
    bundle?.let { jo.put(StringDecoder.decode("", ""), it) }
    return jo
}

fun BidRequest.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), id)
    // Impressions keep their list order in the array, and an empty imp list still writes an empty
    // array.
    jo.put(StringDecoder.decode("", ""), JSONArray(imp.map { it.toJson() }))
    jo.put(StringDecoder.decode("", ""), app.toJson())
    jo.put(StringDecoder.decode("", ""), device.toJson())
    // cur is optional; when present it is wrapped in a JSONArray, otherwise the key is absent.
    cur?.let { jo.put(StringDecoder.decode("", ""), JSONArray(it)) }
    jo.put(StringDecoder.decode("", ""), ext.toJson())
    return jo
}

fun Device.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), userAgent)
    ip?.let { jo.put(StringDecoder.decode("", ""), it) }
    ipv6?.let { jo.put(StringDecoder.decode("", ""), it) }
    jo.put(StringDecoder.decode("", ""), height)
    jo.put(StringDecoder.decode("", ""), width)
    jo.put(StringDecoder.decode("", ""), connectionType)
    jo.put(StringDecoder.decode("", ""), advertisingId)
    jo.put(StringDecoder.decode("", ""), didMd5)
    // Geo is nested only when present, whereas deviceExt below is always nested.
    geo?.let { jo.put(StringDecoder.decode("", ""), it.toJson()) }
    make?.let { jo.put(StringDecoder.decode("", ""), it) }
    model?.let { jo.put(StringDecoder.decode("", ""), it) }
    jo.put(StringDecoder.decode("", ""), os)
    osVersion?.let { jo.put(StringDecoder.decode("", ""), it) }
    deviceType?.let { jo.put(StringDecoder.decode("", ""), it) }
    language?.let { jo.put(StringDecoder.decode("", ""), it) }
    jo.put(StringDecoder.decode("", ""), deviceExt.toJson())
    return jo
}

fun DeviceExt.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), oaid)
    jo.put(StringDecoder.decode("", ""), androidId)
    timeZone?.let { jo.put(StringDecoder.decode("", ""), it) }
    return jo
}

fun Ext.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), buyerId)
    jo.put(StringDecoder.decode("", ""), wxInstalled)
    opensdkVer?.let { jo.put(StringDecoder.decode("", ""), it) }
    supportH265?.let { jo.put(StringDecoder.decode("", ""), it) }
    supportSplashZoomout?.let { jo.put(StringDecoder.decode("", ""), it) }
    jo.put(StringDecoder.decode("", ""), sdkInfo)
    return jo
}

fun Geo.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), country)
    // lat and lng are each omitted on their own when null, and are stored as Float values after
    // toFloat.
    lat?.let { jo.put(StringDecoder.decode("", ""), it.toFloat()) }
    lng?.let { jo.put(StringDecoder.decode("", ""), it.toFloat()) }
    return jo
}

fun Imp.toJson(): JSONObject {
    val jo = JSONObject()
    jo.put(StringDecoder.decode("", ""), id)
    // With no bidfloor the key is left out rather than written as zero.
    bidfloor?.let { jo.put(StringDecoder.decode("", ""), it.toFloat()) }
    bidfloorcur?.let { jo.put(StringDecoder.decode("", ""), it) }
    video?.let { jo.put(StringDecoder.decode("", ""), it.toJson()) }
    jo.put(StringDecoder.decode("", ""), tagid)
    adCount?.let { jo.put(StringDecoder.decode("", ""), it) }
    return jo
}

fun Video.toJson(): JSONObject {
    val jo = JSONObject()
    // Every Video field is optional, so a Video with all fields null serializes to an empty
    // object.
    height?.let { jo.put(StringDecoder.decode("", ""), it) }
    width?.let { jo.put(StringDecoder.decode("", ""), it) }
    minDuration?.let { jo.put(StringDecoder.decode("", ""), it) }
    maxDuration?.let { jo.put(StringDecoder.decode("", ""), it) }
    return jo
}
