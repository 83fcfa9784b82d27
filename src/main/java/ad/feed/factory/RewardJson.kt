package ad.feed.factory

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input is missing or not valid JSON.
fun parseReward(json: String?): Reward? {
return try {
val o = JSONObject(json ?: "")
val nk = StringDecoder.decode("", "")
val ak = StringDecoder.decode("", "")
Reward(o.optString(nk), o.optInt(ak))
} catch (e: JSONException) {
null
}
}

fun Reward.toJson() = JSONObject().apply {
put(StringDecoder.decode("", ""), rewardName)
put(StringDecoder.decode("", ""), rewardAmount)
}
