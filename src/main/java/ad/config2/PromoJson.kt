/*
 * Maps AdConfig to and from JSON, reading and writing its six fields under keys produced by
 * StringDecoder, so the parser and the writer must decode matching key pairs.
 */
package ad.config2

import adplatform.config.toJsonObject
import adplatform.config.toStringMap
import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parsePromo(json: String?): AdConfig? {
    return try {
        // A null input becomes empty text, which JSONObject rejects with JSONException, so the
        // function returns null; a missing key gives 0 or empty text instead.
        val jObj = JSONObject(json ?: "")
        AdConfig(
            platformId = jObj.optInt(StringDecoder.decode("", "")),
            adId = jObj.optString(StringDecoder.decode("", "")),
            model = jObj.optString(StringDecoder.decode("", "")),
            price = jObj.optInt(StringDecoder.decode("", "")),
            enable = jObj.optInt(StringDecoder.decode("", "")),
            extra = jObj.optJSONObject(StringDecoder.decode("", "")).toStringMap()
        )
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

fun AdConfig.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), platformId)
        put(StringDecoder.decode("", ""), adId)
        put(StringDecoder.decode("", ""), model)
        put(StringDecoder.decode("", ""), price)
        put(StringDecoder.decode("", ""), enable)
        put(StringDecoder.decode("", ""), extra.toJsonObject())
    }
}
