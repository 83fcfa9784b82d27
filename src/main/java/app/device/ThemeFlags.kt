package app.device

import android.app.Activity

/** Whether the activity's theme makes its window translucent (Android 8.0 refuses a fixed orientation then). */
fun readThemeBoolean(activity: Activity): Boolean {
    val attrs = activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
    return try {
        attrs.getBoolean(0, false)
    } finally {
        attrs.recycle()
    }
}
