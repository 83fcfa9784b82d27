/*
 * Converts ClickShakeConfig to and from org.json objects, taking every key name from
 * StringDecoder.decode. Parsing returns null when the text is null or is not a JSON object.
 */
package ad.feed.factory

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun clickShakeConfigFromJson(json: String?): ClickShakeConfig? {
    return try {
        val jsonObject = JSONObject(json.orEmpty())
        val customModel = jsonObject.optString(StringDecoder.decode("", ""))
        // optInt gives 0 for a missing or non-numeric value, so an absent delay or threshold reads
        // as zero instead of failing.
        val autoClickDelayTime = jsonObject.optInt(StringDecoder.decode("", ""))
        val shakeThreshold = jsonObject.optInt(StringDecoder.decode("", ""))
        ClickShakeConfig(
            customModel = customModel,
            autoClickDelayTime = autoClickDelayTime,
            shakeThreshold = shakeThreshold
        )
    } catch (e: JSONException) {
        null
    }
}

fun ClickShakeConfig.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringDecoder.decode("", ""), customModel)
    jsonObject.put(StringDecoder.decode("", ""), autoClickDelayTime)
    jsonObject.put(StringDecoder.decode("", ""), shakeThreshold)
    return jsonObject
}
