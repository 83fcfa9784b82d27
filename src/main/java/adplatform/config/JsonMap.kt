/*
 * Converts between string-keyed maps and JSONObject; null input gives null in both directions.
 */
package adplatform.config

import java.util.LinkedHashMap
import org.json.JSONObject

fun Map<String, Any?>?.toJsonObject(): JSONObject? {
    // An empty map yields null rather than an empty JSONObject.
    if (this == null || isEmpty()) return null
    val raiseGroup = JSONObject()
    forEach { (key, value) ->
        raiseGroup.put(key, value)
    }
    return raiseGroup
}

// Keeps only the entries whose value is not blank
fun JSONObject?.toStringMap(): Map<String, String>? {
    if (this == null) return null
    val map = LinkedHashMap<String, String>()
    val keyIterator = keys()
    while (keyIterator.hasNext()) {
        val key = keyIterator.next()
        // optString stores non-string values in their string form.
        val value = optString(key)
        if (value.isNullOrBlank()) continue
        map[key] = value
    }
    return map
}
