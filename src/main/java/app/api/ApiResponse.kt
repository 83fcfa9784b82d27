/*
 * Maps a JSON reply to status, code, message and data: fromJsonString parses the text, then
 * fromJson reads each field under a key from StringDecoder.decode.
 */
package app.api

import app.util2.StringDecoder
import org.json.JSONObject

/**
 * 通用API响应类
 */
data class ApiResponse(
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
    val data: String = ""
) {
    companion object Parser {
        fun fromJson(jsonObject: JSONObject): ApiResponse {
            // Absent fields fall back to 0 or an empty string rather than throwing.
            return ApiResponse(
                status = jsonObject.optInt(StringDecoder.decode("", ""), 0),
                code = jsonObject.optInt(StringDecoder.decode("", ""), 0),
                message = jsonObject.optString(StringDecoder.decode("", ""), ""),
                data = jsonObject.optString(StringDecoder.decode("", ""), "")
            )
        }
        
        fun fromJsonString(jsonString: String): ApiResponse? {
            return try {
                val jsonObject = JSONObject(jsonString)
                fromJson(jsonObject)
            } catch (e: Exception) {
                // Malformed JSON is logged and yields null instead of throwing.
                e.printStackTrace()
                null
            }
        }
    }
}
