/*
 * Converts remote configuration between JSON text and the RemoteConfig model, together with its
 * nested reward, recall-notification, recall-shortcut and launch sections. Parsing starts at
 * parseRemoteConfig, which reads top-level values with the org.json opt getters, so an absent or
 * mistyped key falls back to 0, false or an empty string. Each nested object is then turned back
 * into text and passed to its own parser. The serialize extension functions walk the same tree in
 * reverse, one function per model type. Parse failures are logged through Logger.AppLogger and
 * become null instead of reaching callers.
 */
package app.base

import app.log.Logger
import app.util2.StringDecoder
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null when the text is not a JSON object or when anything below throws. The catch takes
 * any Exception, including those that the group parsers do not catch themselves.
 */
fun parseRemoteConfig(json: String): RemoteConfig? {
	return try {
		val input = JSONObject(json)
		val stayHoldTime = input.optLong(StringDecoder.decodeString("", ""))
		val pureAdditionalAd = input.optBoolean(StringDecoder.decodeString("", ""))
		val pureShowAd = input.optBoolean(StringDecoder.decodeString("", ""))
		val wechatAppId = input.optString(StringDecoder.decodeString("", ""))
		val mapAppKey = input.optString(StringDecoder.decodeString("", ""))
		val stdEcpm = input.optInt(StringDecoder.decodeString("", ""))
		val trainSwitch = input.optInt(StringDecoder.decodeString("", ""))

		// Each nested section is null when its key is absent or not an object. Otherwise it is
		// turned back into text so that the string-based helper can parse it on its own.
		val appRewardSystemJson = input.optJSONObject(StringDecoder.decodeString("", ""))
		val appRewardSystem = appRewardSystemJson?.toString()?.let { parseTrackingSettings(it) }

		val recallNotificationConfigJson = input.optJSONObject(StringDecoder.decodeString("", ""))
		val recallNotificationConfig =
			recallNotificationConfigJson?.toString()?.let { parseSectionGroup(it) }

		val recallShortcutConfigJson = input.optJSONObject(StringDecoder.decodeString("", ""))
		val recallShortcutConfig =
			recallShortcutConfigJson?.toString()?.let { parseItemGroup(it) }

		// The last argument is parsed inline with parseConfigEntry and is null when that key is
		// missing or not an object.
		val config = RemoteConfig(
			stayHoldTime, pureAdditionalAd, pureShowAd, wechatAppId, mapAppKey, stdEcpm,
			trainSwitch, appRewardSystem, recallNotificationConfig, recallShortcutConfig,
			input.optJSONObject(StringDecoder.decodeString("", ""))
				?.toString()?.let { parseConfigEntry(it) })
		config
	} catch (e: Exception) {
		Logger.AppLogger.logError(e)
		null
	}
}
/**
 * Returns null in two cases: when the five values checked first are all 0, meaning the section
 * counts as unset, or when parsing fails. The early return leaves the function from inside the
 * try.
 */
fun parseTrackingSettings(json: String): NoviceRewardConfig? {
	return try {
		val input = JSONObject(json)
		// 全部为0时视为未配置
		if (input.optInt(StringDecoder.decodeString("", "")) == 0
			&& input.optInt(StringDecoder.decodeString("", "")) == 0
			&& input.optInt(StringDecoder.decodeString("", "")) == 0
			&& input.optInt(StringDecoder.decodeString("", "")) == 0
			&& input.optInt(StringDecoder.decodeString("", "")) == 0
		) {
			return null
		}
		// hugeCashItems stays null when the array key is missing, while an empty array yields an
		// empty list. Entries that are not numbers become 0 through optInt.
		var hugeCashItems: MutableList<Int>? = null
		val hugeCashItemsJson = input.optJSONArray(StringDecoder.decodeString("", ""))
		if (hugeCashItemsJson != null) {
			hugeCashItems = ArrayList()
			for (i in 0 until hugeCashItemsJson.length()) {
				hugeCashItems.add(hugeCashItemsJson.optInt(i))
			}
		}
		val config = NoviceRewardConfig(
			input.optInt(StringDecoder.decodeString("", "")),
			input.optInt(StringDecoder.decodeString("", "")),
			input.optInt(StringDecoder.decodeString("", "")),
			input.optInt(StringDecoder.decodeString("", "")),
			input.optInt(StringDecoder.decodeString("", "")),
			hugeCashItems,
			input.optInt(StringDecoder.decodeString("", ""))
		)
		config
	} catch (e: Exception) {
		Logger.AppLogger.logError(e)
		null
	}
}

/**
 * Unlike the other parsers, this one lets a JSONException from the initial parse escape, so
 * callers must handle it.
 */
@Throws(JSONException::class)
fun parseConfigEntry(json: String): LaunchConfig? {
	val input = JSONObject(json)
	// extras is never null; it stays empty when the nested object is absent. It keeps the order
	// that keys() reports, and each value is read as a string.
	val extras = LinkedHashMap<String, String>()
	val extrasJson = input.optJSONObject(StringDecoder.decodeString("", ""))
	if (extrasJson != null) {
		val keys = extrasJson.keys()
		while (keys.hasNext()) {
			val key = keys.next()
			extras[key] = extrasJson.optString(key, "")
		}
	}
	// Any exception from the LaunchConfig constructor is swallowed without logging, and the
	// function returns null.
	try {
		return LaunchConfig(
			input.optInt(StringDecoder.decodeString("", "")),
			input.optString(StringDecoder.decodeString("", "")),
			input.optInt(StringDecoder.decodeString("", "")),
			input.optString(StringDecoder.decodeString("", "")),
			input.optString(StringDecoder.decodeString("", "")),
			extras
		)
	} catch (e: Exception) {
	}
	return null
}
/**
 * Only JSONException is caught here, so the group is null after a parse error, and other
 * exceptions go to the caller.
 */
fun parseSectionGroup(json: String?): StyleGroup? {
	var group: StyleGroup? = null
	try {
		val jsonObject = JSONObject(json ?: "")
		// For each array element, optJSONObject returns null when the element is not an object.
		// Kotlin's toString on that null yields the text "null", which parseSectionItem cannot
		// parse, so that element becomes null and filterNotNull drops it. Example: an array
		// holding an object, a number and an object gives a two-item list. The list itself is null
		// when the array key is absent.
		group = StyleGroup(
			jsonObject.optInt(StringDecoder.decodeString("", "")),
			jsonObject.optJSONArray(StringDecoder.decodeString("", "")).let { jsonArray ->
				jsonArray
					?.let {
						(0 until it.length()).map { index ->
							parseSectionItem(it.optJSONObject(index).toString())
						}
					}
					?.let { ArrayList(it.filterNotNull()) }
			}
		)
	} catch (e: JSONException) {
		Logger.AppLogger.logError(e)
	}
	return group
}
/**
 * The three string lists are built the same way. Each is null when its key is missing, and
 * non-string entries are converted to text by optString.
 */
fun parseSectionItem(json: String?): StyleItem? {
	return try {
		val jsonObject = JSONObject(json ?: "")
		StyleItem(
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optInt(StringDecoder.decodeString("", "")),
			jsonObject.optInt(StringDecoder.decodeString("", "")),
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optJSONArray(StringDecoder.decodeString("", "")).let { jsonArray ->
				jsonArray?.let { (0 until it.length()).map { index -> it.optString(index) } }
					?.let { ArrayList<String>(it) }
			},
			jsonObject.optJSONArray(StringDecoder.decodeString("", "")).let { jsonArray ->
				jsonArray?.let { (0 until it.length()).map { index -> it.optString(index) } }
					?.let { ArrayList<String>(it) }
			},
			jsonObject.optJSONArray(StringDecoder.decodeString("", "")).let { jsonArray ->
				jsonArray?.let { (0 until it.length()).map { index -> it.optString(index) } }
					?.let { ArrayList<String>(it) }
			}
		)
	} catch (e: JSONException) {
		// Logging and returning null here lets parseSectionGroup skip a bad element instead of
		// losing the whole group.
		Logger.AppLogger.logError(e)
		null
	}
}
/**
 * Elements are handled as in parseSectionGroup: any element that parseItemEntry cannot parse
 * becomes null and is then removed.
 */
fun parseItemGroup(json: String?): ShortcutPage? {
	var group: ShortcutPage? = null
	try {
		val jsonObject = JSONObject(json ?: "")
		val scheduleGroup = ShortcutPage(
			jsonObject.optInt(StringDecoder.decodeString("", "")),
			jsonObject.optJSONArray(StringDecoder.decodeString("", "")).let { jsonArray ->
				jsonArray
					?.let {
						(0 until it.length()).map { index ->
							parseItemEntry(it.optJSONObject(index).toString())
						}
					}
					?.also {
						// 添加log
						val gson = Gson()
						// The log is written before filterNotNull, so it includes null entries for
						// elements that failed to parse, while the stored list does not.
						val infoLog = gson.toJson(it)
						Logger.AppLogger
							.forTag(StringDecoder.decodeString("", ""))
							.info(infoLog)
					}
					?.let { ArrayList(it.filterNotNull()) }
			}
		)
		group = scheduleGroup
	} catch (e: JSONException) {
		Logger.AppLogger.logError(e)
	}
	return group
}
/**
 * Returns null only when parsing throws a JSONException.
 */
fun parseItemEntry(json: String?): ShortcutItem? {
	var item: ShortcutItem? = null
	try {
		val jsonObject = JSONObject(json ?: "")
		val sectionEntry = ShortcutItem(
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optInt(StringDecoder.decodeString("", "")),
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optString(StringDecoder.decodeString("", "")),
			jsonObject.optJSONObject(StringDecoder.decodeString("", "")).let { jsonObject ->
				jsonObject
					?.let {
						// The lambda parameter shadows the outer jsonObject and refers to the
						// nested extras object. The map is null when that key is absent, unlike
						// parseConfigEntry, which always yields a map.
						val keys = it.keys()
						LinkedHashMap<String, String>().apply {
							while (keys.hasNext()) {
								val key = keys.next()
								put(key, it.optString(key))
							}
						}
					}
			}
		)
		item = sectionEntry
	} catch (e: JSONException) {
		Logger.AppLogger.logError(e)
	}
	return item
}
/**
 * Mirrors parseRemoteConfig. putOpt skips null values, so a null nested section is left out of the
 * object instead of being written as JSON null, and parseRemoteConfig reads it back as null.
 */
@Throws(JSONException::class)
fun RemoteConfig.serializeRemoteConfig(): JSONObject {
	val input = JSONObject()
	input.put(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.stayHoldTime
	)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.pureAdditionalAd)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.pureShowAd)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.wechatAppId)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.mapAppKey)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.stdEcpm)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.trainSwitch)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.appRewardSystem?.serializeTrackingSettings()
	)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.recallNotificationConfig?.serializeSectionGroup()
	)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.recallShortcutConfig?.serializeItemGroup()
	)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeRemoteConfig.appWidgetConfig?.serializeConfigEntry()
	)
	return input
}

/**
 * Writes the extras object even when extraFlags is empty, which matches parseConfigEntry always
 * producing a map.
 */
@Throws(JSONException::class)
fun LaunchConfig.serializeConfigEntry(): JSONObject {
	val `object` = JSONObject()
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeConfigEntry.sw)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeConfigEntry.img)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeConfigEntry.timeLimit)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeConfigEntry.target)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeConfigEntry.launchMode)
	val extras = JSONObject()
	for ((key, value) in extraFlags) {
		extras.put(key, value)
	}
	`object`.put(StringDecoder.decodeString("", ""), extras)
	return `object`
}

/**
 * An object written here parses back to null through parseTrackingSettings when the five values
 * that function checks first are all 0.
 */
@Throws(JSONException::class)
fun NoviceRewardConfig.serializeTrackingSettings(): JSONObject {
	val input = JSONObject()
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeTrackingSettings.noviceRewardShow)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeTrackingSettings.noviceRewardGet)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeTrackingSettings.noviceDoubleRewardShow)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeTrackingSettings.noviceDoubleRewardGet)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeTrackingSettings.rewardCeilingValue)
	// A null hugeCashItems is still written as an empty array, so after reparsing it comes back as
	// an empty list instead of null.
	val hugeCashItemsJson = JSONArray()
	hugeCashItems?.forEach {
		hugeCashItemsJson.put(
			it
		)
	}
	input.put(StringDecoder.decodeString("", ""), hugeCashItemsJson)
	input.putOpt(StringDecoder.decodeString("", ""),
		this@serializeTrackingSettings.tokenRate
	)
	return input
}
@Throws(JSONException::class)
fun StyleGroup.serializeSectionGroup(): JSONObject {
	val `object` = JSONObject()
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeSectionGroup.interval
	)
	val array = JSONArray()
	// A null styles list is written as an empty array and reads back as an empty list. A null
	// element puts a null into the array, which parseSectionGroup drops when reading it back.
	if (styles != null) {
		for (section in styles!!) {
			array.put(section?.serializeSectionItem())
		}
	}
	`object`.put(StringDecoder.decodeString("", ""), array)
	return `object`
}
@Throws(JSONException::class)
fun StyleItem.serializeSectionItem(): JSONObject {
	val `object` = JSONObject()
	`object`.putOpt(StringDecoder.decodeString("", ""),
		this@serializeSectionItem.alias)
	`object`.putOpt(StringDecoder.decodeString("", ""),
		this@serializeSectionItem.iconUrl)
	`object`.putOpt(StringDecoder.decodeString("", ""),
		this@serializeSectionItem.interval)
	`object`.putOpt(StringDecoder.decodeString("", ""),
		this@serializeSectionItem.weight)
	`object`.putOpt(StringDecoder.decodeString("", ""),
		this@serializeSectionItem.target)
	// Each of the three lists is always written, as an empty array when null, so parseSectionItem
	// returns an empty list for it rather than null.
	run {
		val scene = JSONArray()
		if (this@serializeSectionItem.scene != null) {
			for (item in this@serializeSectionItem.scene!!) {
				scene.put(item)
			}
		}
		`object`.put(StringDecoder.decodeString("", ""), scene)
	}
	run {
		val titleList = JSONArray()
		if (this@serializeSectionItem.titleList != null) {
			for (item in this@serializeSectionItem.titleList!!) {
				titleList.put(item)
			}
		}
		`object`.put(StringDecoder.decodeString("", ""), titleList)
	}
	run {
		val contentList = JSONArray()
		if (this@serializeSectionItem.contentList != null) {
			for (item in this@serializeSectionItem.contentList!!) {
				contentList.put(item)
			}
		}
		`object`.put(StringDecoder.decodeString("", ""), contentList)
	}
	return `object`
}

@Throws(JSONException::class)
fun ShortcutPage.serializeItemGroup(): JSONObject {
	val `object` = JSONObject()
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeItemGroup.page)
	val array = JSONArray()
	if (shortcuts != null) {
		for (entry in shortcuts!!) {
			// Null shortcuts and null elements are handled as in serializeSectionGroup, and
			// parseItemGroup drops the null elements on reparse.
			array.put(entry?.serializeItemEntry())
		}
	}
	`object`.put(StringDecoder.decodeString("", ""), array)
	return `object`
}

@Throws(JSONException::class)
fun ShortcutItem.serializeItemEntry(): JSONObject {
	val `object` = JSONObject()
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeItemEntry.button)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeItemEntry.image)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeItemEntry.timeLimit)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeItemEntry.target)
	`object`.put(StringDecoder.decodeString("", ""),
		this@serializeItemEntry.launchMode)
	// extras is written only when extraFlags is non-null, so parseItemEntry restores a missing map
	// as null.
	if (extraFlags != null) {
		val extras = JSONObject()
		for ((key, value) in extraFlags!!) {
			extras.put(key, value)
		}
		`object`.put(StringDecoder.decodeString("", ""), extras)
	}
	return `object`
}
