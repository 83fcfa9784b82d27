/*
 * Converts between MusicItem or MusicList and org.json objects, getting every key from
 * StringDecoder. Parsing returns null instead of throwing when the text is not valid JSON. toJson
 * and listToJson build objects that are passed on as strings.
 */
package app.music.list

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseMusicItem(json: String?): MusicItem? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // the result is null.
        JSONObject(json ?: "").let { obj ->
            val title = obj.optString(StringDecoder.decode("", ""))
            val time = obj.optString(StringDecoder.decode("", ""))
            val image1 = obj.optString(StringDecoder.decode("", ""))
            val image2 = obj.optString(StringDecoder.decode("", ""))
            val audioUrl = obj.optString(StringDecoder.decode("", ""))
            val level = obj.optString(StringDecoder.decode("", ""))
            MusicItem(title, time, image1, image2, audioUrl, level)
        }
    } catch (e: JSONException) {
        null
    }
}

fun parseMusicList(json: String?): MusicList? {
    return try {
        JSONObject(json ?: "").let { obj ->
            val items = obj.optJSONArray(StringDecoder.decode("", ""))?.let { jsonArray ->
                (0 until jsonArray.length()).map { index ->
                    parseMusicItem(jsonArray.optJSONObject(index).toString())
                }.toMutableList()
            }
            // When there is no array under the key, items stays null rather than becoming an empty
            // list.
            MusicList(items)
        }
    } catch (e: JSONException) {
        null
    }
}

fun MusicItem.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), title)
        put(StringDecoder.decode("", ""), time)
        put(StringDecoder.decode("", ""), image1)
        put(StringDecoder.decode("", ""), image2)
        put(StringDecoder.decode("", ""), audioUrl)
        put(StringDecoder.decode("", ""), level)
    }
}

fun MusicList.listToJson(): JSONObject {
    return JSONObject().apply {
        val jsonArray = JSONArray()
        items?.forEach { item -> jsonArray.put(item?.toJson()) }
        put(StringDecoder.decode("", ""), jsonArray)
    }
}
