/*
 * Reads and writes a WaterfallList as a JSON object holding one array under a key from
 * StringDecoder. Each entry is parsed through parsePromo and written back with toJson.
 */
package ad.config2

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Parses a [WaterfallList]; returns null if the JSON is malformed. */
fun waterfallListFromJson(json: String?): WaterfallList? {
    return try {
        val root = JSONObject(json ?: "")
        val key = StringDecoder.decode("", "")
        val array = root.optJSONArray(key)

        val waterfalls = array?.let {
            val list = ArrayList<AdConfig>()
            for (index in 0..<it.length()) {
                // Entries that parsePromo returns null for are dropped without error.
                parsePromo(it.optJSONObject(index).toString())?.let { ad -> list += ad }
            }
            list
        }

        WaterfallList(
            waterfall = waterfalls,
        )
    } catch (e: JSONException) {
        null
    }

}

fun WaterfallList.toJson(): JSONObject {
    val result = JSONObject()
    val array = JSONArray()
    // A null list is written as an empty array, so a round trip turns null into an empty list.
    waterfall?.let {
        for (value in it) {
            array.put(value.toJson())
        }
    }

    result.put(StringDecoder.decode("", ""), array)
    return result
}
