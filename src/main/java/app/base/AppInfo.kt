/*
 * Extension on any Context that reads this app's installed version name from the package manager.
 */
package app.base

import android.content.Context

fun Context.getVersionName(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName
}
