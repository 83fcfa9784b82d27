/*
 * Converts a ParallelWaterfall to and from JSON. Parsing reads two integers and an optional array
 * of ad entries, each passed through parsePromo. Writing puts the same three keys back. Every key
 * name comes from StringDecoder.
 */
package ad.config2

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Parses a [ParallelWaterfall]; returns null if the JSON is malformed. */
fun parallelWaterfallFromJson(json: String?): ParallelWaterfall? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so the catch returns
        // null.
        val root = JSONObject(json ?: "")
        // optInt yields 0 when the key is absent or not numeric, so missing values never fail the
        // parse.
        val parallelSize = root.optInt(StringDecoder.decode("", ""))
        val parallelTime = root.optInt(StringDecoder.decode("", ""))

        val array = root.optJSONArray(StringDecoder.decode("", ""))

        val waterfalls = array?.let {
            val list = ArrayList<AdConfig>()
            for (index in 0..<it.length()) {
                // Entries that parsePromo returns null for are skipped, so the list can be shorter
                // than the array.
                parsePromo(it.optJSONObject(index).toString())?.let { ad -> list += ad }
            }
            list
        }

        ParallelWaterfall(
            parallelSize = parallelSize,
            parallelTime = parallelTime,
            waterfall = waterfalls,
        )
    } catch (e: JSONException) {
        null
    }

}

fun ParallelWaterfall.toJson(): JSONObject {
    val result = JSONObject()
    val parallelSize = this.parallelSize
    result.put(StringDecoder.decode("", ""), parallelSize)

    val parallelTime = this.parallelTime
    result.put(StringDecoder.decode("", ""), parallelTime)


    val array = JSONArray()

    // A null waterfall is still written as an empty array, so parsing it back gives an empty list,
    // not null.
    waterfall?.let {
        for (value in it) {
            array.put(value.toJson())
        }
    }

    result.put(StringDecoder.decode("", ""), array)

    return result
}
