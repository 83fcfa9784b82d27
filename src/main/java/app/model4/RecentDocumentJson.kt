/*
 * Converts a list of DocumentEntry to and from a JSON array string, with one object per entry.
 * Each field key comes from StringDecoder.decode at every call. A written list reads back
 * correctly only while each field's decoded key is the same on both sides. The type is stored by
 * its enum name and restored with valueOf.
 */
package app.model4

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The size is read before the date added.
@Throws(JSONException::class)
fun documentsFromJson(jsonString: String): List<DocumentEntry> {
    val list = mutableListOf<DocumentEntry>()
    val jsonArray = JSONArray(jsonString)
    for (i in 0 until jsonArray.length()) {
        val obj = jsonArray.getJSONObject(i)
        // A missing type key throws JSONException, and a name that is not a DocumentType constant
        // throws IllegalArgumentException; other absent fields fall back to empty strings or zero.
        list.add(
            DocumentEntry(
                uris = obj.optString(StringDecoder.decode("", ""), ""),
                type = DocumentType.valueOf(obj.getString(StringDecoder.decode("", ""))),
                fileName = obj.optString(StringDecoder.decode("", ""), ""),
                docType  = obj.optString(StringDecoder.decode("", ""), ""),
                logo  = obj.optString(StringDecoder.decode("", ""), ""),
                sizeInBytes = obj.optLong(StringDecoder.decode("", ""), 0),
                dateAdded = obj.optLong(StringDecoder.decode("", ""), 0)
            )
        )
    }
    return list
}

@Throws(JSONException::class)
fun toJson(list: List<DocumentEntry>): String {
    val jsonArray = JSONArray()
    for (doc in list) {
        val obj = JSONObject()
        obj.put(StringDecoder.decode("", ""), doc.uris)
        obj.put(StringDecoder.decode("", ""), doc.type.name)
        obj.put(StringDecoder.decode("", ""), doc.fileName)
        obj.put(StringDecoder.decode("", ""), doc.dateAdded)
        obj.put(StringDecoder.decode("", ""), doc.sizeInBytes)
        obj.put(StringDecoder.decode("", ""), doc.docType)
        // A null logo makes put remove the key, so reading it back gives an empty logo.
        obj.put(StringDecoder.decode("", ""), doc.logo)
        jsonArray.put(obj)
    }
    return jsonArray.toString()
}
