/*
 * Keeps a list of path entries as one JSON array string in app preferences. loadPaths parses each
 * stored object into a PathBean, resolving the type through DocumentType.fromDisplayName, and
 * savePaths writes the whole list back, replacing the stored string. addPath loads, appends and
 * saves in sequence.
 */
package app.model4

import app.prefs.AppPreferences
import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// 读取保存的路径列表
@Throws(JSONException::class)
fun loadPaths(): MutableList<PathBean> {
    val json =
        AppPreferences.get().getString(
            StringDecoder.decode("", ""), ""
        )
    // A missing or empty stored value gives an empty list instead of a parse error.
    if (json.isNullOrEmpty()) return mutableListOf()

    val jsonArray = JSONArray(json)
    val list = mutableListOf<PathBean>()
    for (i in 0 until jsonArray.length()) {
        val obj = jsonArray.getJSONObject(i)
        val type = DocumentType.fromDisplayName(obj.getString(StringDecoder.decode("", "")))
        val path = obj.getString(StringDecoder.decode("", ""))
        list.add(PathBean(type, path))
    }
    return list
}

// 保存路径列表
@Throws(JSONException::class)
fun savePaths(paths: List<PathBean>) {
    val jsonArray = JSONArray()
    paths.forEach { bean ->
        val obj = JSONObject()
        obj.put(StringDecoder.decode("", ""), bean.type.displayName)
        obj.put(StringDecoder.decode("", ""), bean.path)
        jsonArray.put(obj)
    }
    AppPreferences.get()
        .putString(StringDecoder.decode("", ""), jsonArray.toString())
}

// 添加路径（避免重复）
@Throws(JSONException::class)
fun addPath(pathBean: PathBean) {
    val list = loadPaths()
    // A duplicate must match on both type and path, so the same path with another type is still
    // added.
    if (list.none { it.type == pathBean.type && it.path == pathBean.path }) {
        list.add(pathBean)
    }
    savePaths(list)
}
