/*
 * Holds one region's record of seven string fields and converts it to and from org.json objects.
 * toJson writes each field under a key from StringDecoder, while parseList walks an array in a
 * JSON document and builds one record per object entry through parseItem. Missing values become
 * empty strings, both as constructor defaults and when parsing.
 */
package app.api

import app.util2.StringDecoder
import org.json.JSONObject

data class RegionInfo(
    val province: String = "",
    val type98: String = "",
    val updateTime: String = "",
    val type89: String = "",
    val type0: String = "",
    val type95: String = "",
    val type92: String = ""
) {
    /**
     * Builds a new object on each call, putting the fields in the same order as the constructor
     * parameters.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), province)
        json.put(StringDecoder.decode("", ""), type98)
        json.put(StringDecoder.decode("", ""), updateTime)
        json.put(StringDecoder.decode("", ""), type89)
        json.put(StringDecoder.decode("", ""), type0)
        json.put(StringDecoder.decode("", ""), type95)
        json.put(StringDecoder.decode("", ""), type92)
        return json
    }

    companion object Parser {
        // Reads the array held under a single key of the root object; non-object entries are skipped.
        fun parseList(jsonString: String): List<RegionInfo> {
            // Empty input returns an empty list without parsing, but other malformed text makes
            // the JSONObject constructor throw JSONException.
            if (jsonString.isEmpty()) return emptyList()
            val resultList = mutableListOf<RegionInfo>()
            val rootObject = JSONObject(jsonString)
            val dataArray = rootObject.optJSONArray(StringDecoder.decode("", ""))
            // A missing or non-array value leaves the result empty.
            if (dataArray != null) {
                for (i in 0 until dataArray.length()) {
                    val itemObject = dataArray.optJSONObject(i) ?: continue
                    resultList.add(parseItem(itemObject))
                }
            }
            return resultList
        }

        /**
         * The arguments are positional, so the optString calls must stay in constructor parameter
         * order; an absent key yields an empty string.
         */
        fun parseItem(json: JSONObject): RegionInfo {
            return RegionInfo(
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), "")
            )
        }
    }
}
