/*
 * Converts PromoPage to and from JSON: parsePromoPage reads a platform map, an int list and a list
 * of ad slots, handing each slot to AdSlotConfigJson, and toJson writes the three sections back.
 * For a null section the writer emits an empty object or array, so a reparsed page has empty
 * fields rather than null ones.
 */
package ad.config2

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parsePromoPage(json: String?): PromoPage? {
    return try {
        val jObj = JSONObject(json ?: "")
        PromoPage(
            // Keys of this object are platform ids written as numbers
            platformInfo = jObj.optJSONObject(StringDecoder.decode("", ""))?.let { obj ->
                LinkedHashMap<Int, String>().apply {
                    // toInt throws NumberFormatException for a non-numeric key; that is not a
                    // JSONException, so it passes through the catch below.
                    obj.keys().forEach { key -> put(key.toInt(), obj.optString(key)) }
                }
            },
            contents = jObj.optJSONArray(StringDecoder.decode("", ""))?.let { array ->
                mutableListOf<Int>().apply {
                    for (i in 0 until array.length()) {
                        // optInt stores 0 for an element that is not a number, so the list keeps
                        // the array's length.
                        add(array.optInt(i))
                    }
                }
            },
            adList = jObj.optJSONArray(StringDecoder.decode("", ""))?.let { array ->
                mutableListOf<AdSlotConfig?>().apply {
                    for (i in 0 until array.length()) {
                        // Each element's JSON text goes to AdSlotConfigJson.fromJson, and its
                        // result, null included, keeps its position.
                        add(
                            AdSlotConfigJson.fromJson(
                                array.optJSONObject(
                                    i,
                                ).toString(),
                            )
                                ,
                        )
                    }
                }
            }
        )
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

fun PromoPage.toJson(): JSONObject {
    return JSONObject().apply {
        put(
            StringDecoder.decode("", ""),
            JSONObject().apply {
                // Int keys are written as strings, which the parser turns back with toInt.
                platformInfo?.forEach { (key, value) -> put(key.toString(), value) }
            },
        )
        put(
            StringDecoder.decode("", ""),
            JSONArray().apply {
                contents?.forEach { put(it) }
            },
        )
        put(
            StringDecoder.decode("", ""),
            JSONArray().apply {
                adList?.forEach {
                    put(
                        it?.let { item ->
                            item.toJson()
                        },
                    )
                }
            }
                ,
        )
    }
}
