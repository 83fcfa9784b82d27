/*
 * Converts JSON text into an ApiResponse holding an optional GeoLocation and back. Parsing returns
 * null on malformed input.
 */
package app.battery.json

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parseBatteryInfo(json: String?) = try {
    // A null input becomes empty text, which JSONObject rejects, so the function returns null.
    val jsonObject = JSONObject(json ?: "")
    // Missing keys do not fail: strings become empty and doubles become NaN.
    GeoLocation(
        jsonObject.optString(StringDecoder.decode("", "")),
        jsonObject.optString(StringDecoder.decode("", "")),
        jsonObject.optString(StringDecoder.decode("", "")),
        jsonObject.optDouble(StringDecoder.decode("", "")),
        jsonObject.optDouble(StringDecoder.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

fun parseBatteryReport(json: String?) = try {
    val jsonObject = JSONObject(json ?: "")
    // An absent or non-object nested value leaves data null, and a missing code reads as 0.
    ApiResponse(
        jsonObject.optInt(StringDecoder.decode("", "")),
        jsonObject.optString(StringDecoder.decode("", "")),
        jsonObject.optJSONObject(StringDecoder.decode("", ""))?.toString()
            ?.let(::parseBatteryInfo)
    )
} catch (e: JSONException) {
    null
}

fun ApiResponse.reportToJson() = JSONObject().apply {
    put(StringDecoder.decode("", ""), code)
    put(StringDecoder.decode("", ""), msg)
    // A null data makes put remove that key, so the key is left out rather than written as null.
    put(StringDecoder.decode("", ""), data?.batteryInfoToJson())
}

fun GeoLocation.batteryInfoToJson() = JSONObject().apply {
    put(StringDecoder.decode("", ""), province)
    put(StringDecoder.decode("", ""), city)
    put(StringDecoder.decode("", ""), county)
    put(StringDecoder.decode("", ""), lat)
    put(StringDecoder.decode("", ""), lon)
}
