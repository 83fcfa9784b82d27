/*
 * Converts between JSON text and ApiResponse/ContentHolder values, with every key name taken from
 * StringDecoder.decode. parseResponse reads the outer object and hands its nested object,
 * re-serialized, to parseData; the two toJson extensions build the same nesting in reverse.
 */
package app.ads3

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parseData(json: String?): ContentHolder? {
    return try {
        // A null input becomes empty text, which JSONObject rejects with JSONException, so the
        // result is null.
        val obj = JSONObject(json ?: "")
        val content = obj.optString(StringDecoder.decode("", ""))
        ContentHolder(content)
    } catch (e: JSONException) {
        null
    }
}

fun parseResponse(json: String?): ApiResponse? {
    return try {
        val obj = JSONObject(json ?: "")
        val code = obj.optInt(StringDecoder.decode("", ""))
        val msg = obj.optString(StringDecoder.decode("", ""))
        // A missing or non-object nested value yields null text, so parseData returns null and
        // data stays null.
        val innerJson = obj.optJSONObject(StringDecoder.decode("", ""))?.toString()
        val data = parseData(innerJson)
        ApiResponse(code, msg, data)
    } catch (e: JSONException) {
        null
    }
}

fun ContentHolder.dataToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringDecoder.decode("", ""), content)
    return obj
}

fun ApiResponse.responseToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringDecoder.decode("", ""), code)
    obj.put(StringDecoder.decode("", ""), msg)
    // When data is null, org.json's put drops this key instead of writing a value.
    obj.put(StringDecoder.decode("", ""), data?.let { it.dataToJson() })
    return obj
}
