/*
 * Converts CoinSummary, CoinBalance and WithdrawCondition to and from org.json objects. Writing
 * walks down from sectionToJson through cellToJson to toJson. Parsing walks down from parseSection
 * through parseCell to parseCard, handing each nested object on as its JSON text. Every parser
 * returns null on a JSONException, and missing fields take the opt defaults: 0, an empty string or
 * false.
 */
package app.ads3

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun WithdrawCondition.toJson(): JSONObject = JSONObject().apply {
    // parseCard reads these fields back in this same order, so a key changed here must be changed
    // there too.
    put(StringDecoder.decode("", ""), this@toJson.flag)
    put(StringDecoder.decode("", ""), this@toJson.viewCount)
    put(StringDecoder.decode("", ""), this@toJson.needViewCount)
    put(StringDecoder.decode("", ""), this@toJson.loginDay)
    put(StringDecoder.decode("", ""), this@toJson.needLoginDays)
    put(StringDecoder.decode("", ""), this@toJson.canWithDraw)
}

@Throws(JSONException::class)
fun CoinSummary.sectionToJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), this@sectionToJson.coin)
    put(StringDecoder.decode("", ""), JSONArray().apply {
        // A null items list leaves the array empty, and a null cell is passed to put as null.
        this@sectionToJson.items?.forEach { cell ->
            put(cell?.let { it.cellToJson() })
        }
    })
    put(StringDecoder.decode("", ""), this@sectionToJson.updateTime)
}

fun CoinBalance.cellToJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), this@cellToJson.coin)
    put(StringDecoder.decode("", ""), this@cellToJson.remain)
    // A null additional makes put drop the key, so parseCell later finds no object and
    // parseCard(null) yields null.
    put(StringDecoder.decode("", ""), this@cellToJson.additional?.let { it.toJson() })
}

fun parseCard(json: String?): WithdrawCondition? = try {
    // A null input becomes an empty text, which JSONObject rejects, so it also ends in null.
    JSONObject(json ?: "").run {
        WithdrawCondition(
            optString(StringDecoder.decode("", "")),
            optInt(StringDecoder.decode("", "")),
            optInt(StringDecoder.decode("", "")),
            optInt(StringDecoder.decode("", "")),
            optInt(StringDecoder.decode("", "")),
            optBoolean(StringDecoder.decode("", ""))
        )
    }
} catch (e: JSONException) { null }

fun parseSection(json: String?): CoinSummary? = try {
    JSONObject(json ?: "").run {
        CoinSummary(
            optInt(StringDecoder.decode("", "")),
            optJSONArray(StringDecoder.decode("", ""))?.let { arr ->
                ArrayList<CoinBalance?>().apply {
                    // An absent array gives a null list, while an empty one gives an empty list.
                    for (i in 0 until arr.length()) {
                        // Null or non-object entries become null cells
                        add(parseCell(arr.optJSONObject(i)?.toString()))
                    }
                }
            },
            optString(StringDecoder.decode("", ""))
        )
    }
} catch (e: JSONException) { null }

fun parseCell(json: String?): CoinBalance? = try {
    JSONObject(json ?: "").run {
        CoinBalance(
            optInt(StringDecoder.decode("", "")),
            optInt(StringDecoder.decode("", "")),
            parseCard(optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    }
} catch (e: JSONException) { null }

/** Callers reach the converters as JsonConverter's members. */
object JsonConverter {
    /**
     * The qualified name is needed because an unqualified call would resolve to this member and
     * recurse forever.
     */
    fun parseCell(json: String?): CoinBalance? = app.ads3.parseCell(json)
    fun parseSection(json: String?): CoinSummary? = app.ads3.parseSection(json)
    fun cellToJson(cell: CoinBalance): JSONObject = cell.cellToJson()
}
