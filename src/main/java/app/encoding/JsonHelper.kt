/*
 * Thin wrappers around one shared Gson instance with default settings; the Type overload allows
 * generic targets such as lists, which a plain Class cannot express.
 */
package app.encoding

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

@Suppress("unused")
object JsonHelper {
    @JvmField
    val gson: Gson = GsonBuilder().create()

    fun <T> fromJson(json: String?, classOfT: Class<T>?): T = gson.fromJson(json, classOfT)
    fun <T> fromJson(json: String?, typeOfT: Type?): T      = gson.fromJson(json, typeOfT)
    fun toJson(src: Any?): String                           = gson.toJson(src)
}
