/*
 * Reads and writes BiddingAd as JSON. fromJson parses each element of the waterfall array through
 * parsePromo, and any JSONException yields null without logging.
 */
package ad.config2

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BiddingAdJson {
    fun fromJson(json: String?): BiddingAd? {
        return try {
            val obj = JSONObject(json ?: "")

            val waterfallArray = obj.optJSONArray(StringDecoder.decode("", ""))
            // A missing array leaves waterfall null, and mapNotNull drops every entry that
            // parsePromo returns as null.
            val waterfallList = waterfallArray?.let {
                (0 until it.length()).mapNotNull { index ->
                    parsePromo(it.optJSONObject(index).toString())
                }
            }

            BiddingAd(
                biddingTime = obj.optInt(StringDecoder.decode("", "")),
                waterfall = waterfallList
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun BiddingAd.toJson(): JSONObject {
        val obj = JSONObject()
        obj.put(StringDecoder.decode("", ""), biddingTime)

        val arr = JSONArray()
        waterfall?.forEach {
            arr.put(it.toJson())
        }
        // The array key is always written, so a null waterfall becomes an empty array and reads
        // back as an empty list.
        obj.put(StringDecoder.decode("", ""), arr)

        return obj
    }
}
