/*
 * Converts CoinBalance values and JSON objects into WithdrawItem rows, and rows back into JSON.
 * The JSON side reads and writes all ten fields in constructor order, using keys returned by
 * StringDecoder.decode.
 */
package app.ads3

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Id 0 lets Room generate the key; both cash values are the amount divided by 100.
fun fromWalletItemData(walletItemData: CoinBalance): WithdrawItem {
    // Integer division drops the remainder, so a coin value of 250 gives 2, and anything below 100
    // gives 0.
    val amount = walletItemData.coin
    val withdrawInfo = walletItemData.additional
    // The weight is fixed at 1, and all four booleans start false.
    return WithdrawItem(
        0,
        amount / 100,
        amount / 100,
        withdrawInfo?.flag,
        1,
        withdrawInfo?.needViewCount ?: 5,
        false,
        false,
        false,
        false
    )
}

fun fromJson(json: String?): WithdrawItem? {
    return try {
        val v = JSONObject(json ?: "")
        // The opt getters return 0, an empty string or false for missing keys, so only malformed
        // JSON text makes this function return null.
        WithdrawItem(
            v.optInt(StringDecoder.decode("", "")),
            v.optInt(StringDecoder.decode("", "")),
            v.optInt(StringDecoder.decode("", "")),
            v.optString(StringDecoder.decode("", "")),
            v.optInt(StringDecoder.decode("", "")),
            v.optInt(StringDecoder.decode("", "")),
            v.optBoolean(StringDecoder.decode("", "")),
            v.optBoolean(StringDecoder.decode("", "")),
            v.optBoolean(StringDecoder.decode("", "")),
            v.optBoolean(StringDecoder.decode("", "")),
        )
    } catch (_: JSONException) {
        null
    }
}

fun WithdrawItem.toJson(): JSONObject {
    val v = JSONObject()
    // Each key must match the one fromJson reads for that field, or a round trip loses the value.
    v.put(StringDecoder.decode("", ""), id)
    v.put(StringDecoder.decode("", ""), cash)
    v.put(StringDecoder.decode("", ""), cashVisible)
    // org.json drops the key when the value is null, so fromJson then reads the flag as an empty
    // string.
    v.put(StringDecoder.decode("", ""), flag)
    v.put(StringDecoder.decode("", ""), weight)
    v.put(StringDecoder.decode("", ""), needViewCount)
    v.put(StringDecoder.decode("", ""), novice)
    v.put(StringDecoder.decode("", ""), huge)
    v.put(StringDecoder.decode("", ""), mirage)
    v.put(StringDecoder.decode("", ""), fakeNovice)
    return v
}
