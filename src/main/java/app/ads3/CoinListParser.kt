/*
 * Turns a JSON array string into a CoinList by turning each element back into text and parsing it
 * into a LevelRate. Elements that fail are skipped, and a JSONException on the array itself gives
 * null.
 */
package app.ads3

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CoinListParser {

    fun parseCoinList(json: String?): CoinList? {
        return try {
            // A null input becomes an empty string, which JSONArray rejects with JSONException, so
            // the whole result is null.
            val jsonArray = JSONArray(json ?: "")
            val coinList = mutableListOf<LevelRate>()

            for (i in 0 until jsonArray.length()) {
                // A non-object element gives null from optJSONObject, whose toString is "null";
                // parseCoinDetails then fails on that text and returns null, so the element is
                // dropped.
                val coin = jsonArray.optJSONObject(i).toString().let { parseCoinDetails(it) }
                coin?.let { coinList.add(it) }
            }

            CoinList(coins = coinList)
        } catch (e: JSONException) {
            null // Return null if parsing fails
        }
    }

    fun parseCoinDetails(json: String?): LevelRate? {
        return try {
            val jsonObject = JSONObject(json ?: "")
            // optInt and optString give 0 or an empty string for missing keys instead of throwing.
            LevelRate(
                level = jsonObject.optInt(StringDecoder.decode("", "")),
                count = jsonObject.optInt(StringDecoder.decode("", "")),
                rate = jsonObject.optString(StringDecoder.decode("", ""))
            )
        } catch (e: JSONException) {
            null // Return null if parsing fails
        }
    }
}
