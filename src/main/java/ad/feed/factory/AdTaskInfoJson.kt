/*
 * Converts AdTaskInfo to and from org.json objects, taking every key name from
 * StringDecoder.decode. Parsing turns JSON errors into a null result, while serialization passes
 * them on to the caller.
 */
package ad.feed.factory

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun adTaskInfoFromJson(json: String?): AdTaskInfo? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null or malformed text yields null instead of throwing.
        val jsonObject = JSONObject(json.orEmpty())
        // optString gives an empty string for a missing key, so absent fields never make parsing
        // fail.
        val deepLink = jsonObject.optString(StringDecoder.decode("", ""))
        val coverUrl = jsonObject.optString(StringDecoder.decode("", ""))
        val linkUrl = jsonObject.optString(StringDecoder.decode("", ""))
        val channel = jsonObject.optString(StringDecoder.decode("", ""))
        val taskId = jsonObject.optString(StringDecoder.decode("", ""))
        AdTaskInfo(
            deepLink = deepLink,
            coverUrl = coverUrl,
            linkUrl = linkUrl,
            channel = channel,
            taskId = taskId
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun AdTaskInfo.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringDecoder.decode("", ""), deepLink)
    jsonObject.put(StringDecoder.decode("", ""), coverUrl)
    jsonObject.put(StringDecoder.decode("", ""), linkUrl)
    jsonObject.put(StringDecoder.decode("", ""), channel)
    jsonObject.put(StringDecoder.decode("", ""), taskId)
    return jsonObject
}
