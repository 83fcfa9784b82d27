/*
 * Converts SelectableItem2 values to org.json text and back, either one at a time or as a JSON
 * array. Every field key comes from a StringDecoder.decode call, so a writer and its matching
 * reader must use the same key for each field. The single-item reader falls back to defaults when
 * a field is missing. The list reader requires every field except the selection flag.
 */
package app.model4

import android.net.Uri
import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/** Convert a single SelectableItem2 → JSON string */
fun SelectableItem2.toJson(): String =
    JSONObject().apply {
        // A null uri is stored as an empty string, so the uri field is always present in the
        // output.
        put(StringDecoder.decode("", ""), uri?.toString()      ?: "")
        put(StringDecoder.decode("", ""), name)
        put(StringDecoder.decode("", ""), id)
        put(StringDecoder.decode("", ""), JSONArray(numbers))           // List<String> → JSONArray
        put(StringDecoder.decode("", ""), isSelected)
    }.toString()

/** Convert a JSON string → single SelectableItem2 */
fun fromJson(json: String): SelectableItem2 {
    val o          = JSONObject(json)
    val uri        = Uri.parse(o.optString(StringDecoder.decode("", ""), ""))

    // The opt reads return their defaults instead of throwing, so partial JSON still yields an
    // item.
    val name       = o.optString(StringDecoder.decode("", ""), "")
    val id         = o.optString(StringDecoder.decode("", ""), "")

    // A missing numbers array becomes an empty list rather than an error.
    val arr        = o.optJSONArray(StringDecoder.decode("", "")) ?: JSONArray()
    val numbers    = mutableListOf<String>()
    for (i in 0 until arr.length())               // walk the array manually
        numbers += arr.getString(i)

    val isSelected = o.optBoolean(StringDecoder.decode("", ""), false)

    return SelectableItem2(uri, name, id, numbers, isSelected)
}

/** Convert a List of items → JSON string (array) */
fun listToJson(list: List<SelectableItem2>): String {
    val array = JSONArray()
    list.forEach { item ->
        array.put(JSONObject().apply {
            // Each array element carries the same five fields that toJson writes for a single
            // item.
            put(StringDecoder.decode("", ""), item.uri.toString())
            put(StringDecoder.decode("", ""), item.name)
            put(StringDecoder.decode("", ""), item.id)
            put(StringDecoder.decode("", ""), JSONArray(item.numbers))   // keeps every number
            put(StringDecoder.decode("", ""), item.isSelected)
        })
    }
    return array.toString()
}

/** Convert a JSON array string → List of items */
fun listFromJson(json: String): List<SelectableItem2> {
    val out   = mutableListOf<SelectableItem2>()
    val array = JSONArray(json)

    for (i in 0 until array.length()) {
        val o          = array.getJSONObject(i)
        // getString and getJSONArray throw JSONException when a field is absent, which aborts the
        // whole list rather than skipping one element.
        val uri        = Uri.parse(o.getString(StringDecoder.decode("", "")))
        val name       = o.getString(StringDecoder.decode("", ""))
        val id         = o.getString(StringDecoder.decode("", ""))

        val numArr     = o.getJSONArray(StringDecoder.decode("", ""))
        val numbers    = mutableListOf<String>()
        for (j in 0 until numArr.length())        // read every element
            numbers += numArr.getString(j)

        // Only the selection flag is optional here; when it is absent, the item is unselected.
        val isSelected = o.optBoolean(StringDecoder.decode("", ""), false)

        out += SelectableItem2(uri, name, id, numbers, isSelected)
    }
    return out
}
