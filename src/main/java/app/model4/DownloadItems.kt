/*
 * Converts download items to and from JSON array text. parseDownloadItems builds one DownloadItem
 * per array object, and toJsonString writes each item back as one object. Every key name on both
 * sides comes from StringDecoder.decode, so the keys must match for a round trip to restore the
 * items.
 */
package app.model4

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/** Reads download items from a JSON array; missing optional keys fall back to the item defaults. */
fun parseDownloadItems(json: String): List<DownloadItem> {
    val result = mutableListOf<DownloadItem>()
    val array = JSONArray(json)
    for (i in 0 until array.length()) {
        val obj = array.getJSONObject(i)
        // getString throws JSONException when this key is absent, so the whole parse fails.
        val typeStr = obj.getString(StringDecoder.decode("", ""))
        // valueOf throws IllegalArgumentException for a name outside DocumentType.
        val type = DocumentType.valueOf(typeStr)
        val progress = obj.optInt(StringDecoder.decode("", ""), 1)
        val statue = obj.optBoolean(StringDecoder.decode("", ""), false)
        val uri = obj.optString(StringDecoder.decode("", ""), "")
        val count = obj.optInt(StringDecoder.decode("", ""), 0)
        val size = obj.optString(StringDecoder.decode("", ""), "")

        result.add(
            DownloadItem(
                type = type,
                progress = progress,
                statue = statue,
                uri = uri,
                count = count,
                size = size
            )
        )
    }
    return result
}

/** Writes the items as a JSON array, one object per item. */
fun List<DownloadItem>.toJsonString(): String {
    val jsonArray = JSONArray()
    for (item in this) {
        val obj = JSONObject().apply {
            // Stores the enum name so that valueOf in parseDownloadItems can read it back.
            put(StringDecoder.decode("", ""), item.type.name)
            put(StringDecoder.decode("", ""), item.progress)
            put(StringDecoder.decode("", ""), item.statue)
            put(StringDecoder.decode("", ""), item.uri)
            put(StringDecoder.decode("", ""), item.count)
            put(StringDecoder.decode("", ""), item.size)
        }
        jsonArray.put(obj)
    }
    return jsonArray.toString()
}
