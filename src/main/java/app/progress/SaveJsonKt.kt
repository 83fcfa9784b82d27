/*
 * Converts users, user lists and rewards between JSON text and objects. parseBundle reuses
 * parseRecord and parseReward by turning each nested object back into a string, and the toJson
 * extensions build the same shapes in reverse. Each parser turns a JSONException into a null
 * result.
 */
package app.progress

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseRecord(json: String): User? {
    return try {
        val obj = JSONObject(json)
        // The opt getters fill missing or mistyped fields with empty strings or 0, so a partial
        // object still yields a User.
        User(
            name = obj.optString(StringDecoder.decode("", "")),
            avatar = obj.optString(StringDecoder.decode("", "")),
            cash = obj.optLong(StringDecoder.decode("", "")),
            time = obj.optString(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }

}

fun parseBundle(json: String): UserList? {
    return try {
        val obj = JSONObject(json)
        val usersArray = obj.optJSONArray(StringDecoder.decode("", ""))
        // If the array is missing, users stays null rather than becoming an empty list.
        val usersList = usersArray?.let {
            val list = ArrayList<User?>()
            for (i in 0 until it.length()) {
                val userObj = it.optJSONObject(i)
                // A non-object element leaves userObj null, and Kotlin's nullable toString gives
                // the text "null". parseRecord cannot parse that, so the slot holds a null entry.
                val userJson = userObj.toString()
                list.add(parseRecord(userJson))
            }
            list
        }
        val rewardObj = obj.optJSONObject(StringDecoder.decode("", ""))
        val reward = rewardObj?.let {
            val rewardJson = it.toString()
            parseReward(rewardJson)
        }
        UserList(usersList, reward)
    } catch (exception: JSONException) {
        null
    }
}

fun parseReward(json: String): Reward? {
    return try {
        val obj = JSONObject(json)
        Reward(
            count = obj.optInt(StringDecoder.decode("", "")),
            money = obj.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }

}

fun User.userToJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), this.name)
    json.put(StringDecoder.decode("", ""), this.avatar)
    json.put(StringDecoder.decode("", ""), this.cash)
    json.put(StringDecoder.decode("", ""), this.time)
    return json
}

fun UserList.userListToJson(): JSONObject {
    val json = JSONObject()
    val array = JSONArray()
    // When users is null, an empty array is written, which parses back as an empty list rather
    // than null.
    this.users?.forEach { array.put(it?.userToJson()) }
    json.put(StringDecoder.decode("", ""), array)
    // A null reward passes null to put, which removes the key in org.json, so parseBundle reads it
    // back as null.
    json.put(StringDecoder.decode("", ""), this.totalData?.rewardToJson())
    return json
}

fun Reward.rewardToJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), this.count)
    json.put(StringDecoder.decode("", ""), this.money)
    return json
}
