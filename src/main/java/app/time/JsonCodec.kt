/*
 * Converts Timestamp and Response2 to and from org.json objects, reading field keys through
 * StringDecoder. Parsing returns null only on malformed JSON; absent fields take opt* defaults.
 * Nested data is reserialized to text and reparsed by parseTimestamp.
 */
package app.time

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parseTimestamp(json: String): Timestamp? {
    return try {
        val obj = JSONObject(json)
        Timestamp(
            timestamp = obj.optLong(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        // Missing keys never reach here, since opt accessors return defaults.
        null
    }
}

fun parseResponse(json: String): Response2? {
    return try {
        val obj = JSONObject(json)
        // A missing or non-object data field yields null data.
        Response2(
            code = obj.optInt(StringDecoder.decode("", "")),
            msg = obj.optString(StringDecoder.decode("", "")),
            data = obj.optJSONObject(StringDecoder.decode("", ""))?.let { parseTimestamp(it.toString()) }
        )
    } catch (e: JSONException) {
        null
    }
}

fun Timestamp.timestampToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), timestamp)
    }
}

fun Response2.responseToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), code)
        put(StringDecoder.decode("", ""), msg)
        // Putting null removes the key, so absent data is omitted.
        put(StringDecoder.decode("", ""), data?.timestampToJson())
    }
}
