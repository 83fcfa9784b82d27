/*
 * Converts AdConfig to and from a JSONObject, getting each key name from StringDecoder.decode on
 * every call.
 */
package ad.feed.factory

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input is missing or not valid JSON.
fun parseAdConfig(json: String?): AdConfig? {
return try {
// A null input becomes an empty string, which JSONObject rejects with JSONException, so null input
// yields null.
val o = JSONObject(json ?: "")
val dk = StringDecoder.decode("", "")
val pidk = StringDecoder.decode("", "")
val pak = StringDecoder.decode("", "")
val pk = StringDecoder.decode("", "")
// optInt and optString give 0 and an empty string for absent keys, so a partial object still
// parses.
AdConfig(o.optInt(dk), o.optInt(pidk), o.optString(pak), o.optString(pk))
} catch (e: JSONException) {
null
}
}

fun AdConfig.toJson() = JSONObject().apply {
put(StringDecoder.decode("", ""), duration)
put(StringDecoder.decode("", ""), platformId)
put(StringDecoder.decode("", ""), platformAppId)
put(StringDecoder.decode("", ""), platformAdId)
}
