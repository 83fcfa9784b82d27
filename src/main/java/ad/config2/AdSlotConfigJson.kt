/*
 * Converts AdSlotConfig to and from org.json objects, with every key taken from
 * StringDecoder.decode. Nested ad groups are passed on as JSON strings to their own parsers.
 * toJson writes the same seven fields back.
 */
package ad.config2

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object AdSlotConfigJson {
    fun fromJson(json: String?): AdSlotConfig? {
        return try {
            // A null input becomes an empty string, which JSONObject rejects with a JSONException,
            // so the caught branch returns null.
            val obj = JSONObject(json ?: "")
            // optInt and optString fill missing keys with 0 and an empty string, and a missing
            // nested object hands null to its parser.
            AdSlotConfig(
                slotId = obj.optInt(StringDecoder.decode("", "")),
                slotName = obj.optString(StringDecoder.decode("", "")),
                enable = obj.optInt(StringDecoder.decode("", "")),
                globalTime = obj.optInt(StringDecoder.decode("", "")),
                biddingAD = BiddingAdJson.fromJson(obj.optJSONObject(StringDecoder.decode("", ""))?.toString()),
                priceAD = parallelWaterfallFromJson(obj.optJSONObject(StringDecoder.decode("", ""))?.toString()),
                bottomAD =  waterfallListFromJson(obj.optJSONObject(StringDecoder.decode("", ""))?.toString())
                )
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }
}

fun AdSlotConfig.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), slotId)
        put(StringDecoder.decode("", ""), slotName)
        put(StringDecoder.decode("", ""), enable)
        put(StringDecoder.decode("", ""), globalTime)
        // BiddingAd.toJson is a member extension of BiddingAdJson, so it is only reachable inside
        // with(BiddingAdJson).
        put(StringDecoder.decode("", ""), biddingAD?.run { with(BiddingAdJson) { toJson() } })
        put(StringDecoder.decode("", ""), priceAD?.toJson())
        put(StringDecoder.decode("", ""), bottomAD?.toJson())
    }
}
