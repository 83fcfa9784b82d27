/*
 * Reads string meta-data from the app's own manifest and substitutes defaults for empty strings.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

fun getManifestMetaData(ctx: Context?, key: String?): String? {
    var value: String? = null
    // Null context or empty key returns null without asking PackageManager.
    if (ctx == null || TextUtils.isEmpty(key)) return value
    try {
        val pm: PackageManager = ctx.packageManager ?: return value
        val ai = pm.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
        ai.metaData?.apply { value = getString(key) }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return value
}

fun String?.orDefault(defaultValue: String): String {
    // Both null and "" map to defaultValue.
    return this?.takeIf(String::isNotEmpty) ?: defaultValue
}
