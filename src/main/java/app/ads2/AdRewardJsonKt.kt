/*
 * Converts AdReward to and from org.json objects, one key per field. Both directions take their
 * keys from StringDecoder.decode, so each field's key in fromJson must match its key in toJson for
 * a round trip to hold.
 */
package app.ads2

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input is not valid JSON.
fun fromJson(json: String): AdReward? {
    return try {
        // Only the constructor can throw JSONException here; the opt getters give an empty string
        // or zero for missing or mistyped fields.
        val jsonObject = JSONObject(json)
        AdReward(
            uuid = jsonObject.optString(StringDecoder.decode("", "")),
            slotId = jsonObject.optInt(StringDecoder.decode("", "")),
            platformId = jsonObject.optInt(StringDecoder.decode("", "")),
            adId = jsonObject.optString(StringDecoder.decode("", "")),
            price = jsonObject.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun AdReward.toJson(): JSONObject {
    // apply returns the filled JSONObject itself, so callers get the object back rather than a
    // string.
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), uuid)
        put(StringDecoder.decode("", ""), slotId)
        put(StringDecoder.decode("", ""), platformId)
        put(StringDecoder.decode("", ""), adId)
        put(StringDecoder.decode("", ""), price)
    }
}
