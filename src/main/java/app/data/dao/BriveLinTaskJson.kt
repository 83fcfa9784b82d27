/*
 * Converts a BriveLinTask to and from an org.json JSONObject, reading and writing each field under
 * a key from StringDecoder.decode, in the same field order both ways.
 */
package app.data.dao

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input is not valid JSON
fun fromJson(json: String?): BriveLinTask? {
    // A null input is parsed as an empty string, which is not a JSON object, so it also yields
    // null.
    return try {
        val jsonObject = JSONObject(json ?: "")
        // The opt getters do not throw on missing keys: an absent number becomes 0, an absent flag
        // false and an absent name an empty string, so a partial object still yields a task.
        BriveLinTask(
            id = jsonObject.optInt(StringDecoder.decode("", "")),
            day = jsonObject.optInt(StringDecoder.decode("", "")),
            dayMode = jsonObject.optInt(StringDecoder.decode("", "")),
            lockStatus = jsonObject.optBoolean(StringDecoder.decode("", "")),
            taskType = jsonObject.optInt(StringDecoder.decode("", "")),
            taskName = jsonObject.optString(StringDecoder.decode("", "")),
            taskProgressTotal = jsonObject.optInt(StringDecoder.decode("", "")),
            taskProgressCurrent = jsonObject.optInt(StringDecoder.decode("", "")),
            taskReceive = jsonObject.optBoolean(StringDecoder.decode("", "")),
            taskReward = jsonObject.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun BriveLinTask.toJson(): JSONObject {
    // Starts from a new object, so the result holds only the ten fields put below.
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), this@toJson.id)
        put(StringDecoder.decode("", ""), this@toJson.day)
        put(StringDecoder.decode("", ""), this@toJson.dayMode)
        put(StringDecoder.decode("", ""), this@toJson.lockStatus)
        put(StringDecoder.decode("", ""), this@toJson.taskType)
        put(StringDecoder.decode("", ""), this@toJson.taskName)
        put(StringDecoder.decode("", ""), this@toJson.taskProgressTotal)
        put(StringDecoder.decode("", ""), this@toJson.taskProgressCurrent)
        put(StringDecoder.decode("", ""), this@toJson.taskReceive)
        put(StringDecoder.decode("", ""), this@toJson.taskReward)
    }
}
