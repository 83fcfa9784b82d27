package app.theme

import android.app.Activity

/** Applies a theme a screen was started with. */
object ThemeHelper {
    fun applyTheme(activity: Activity, themeResId: Int) {
        activity.setTheme(themeResId)
    }
}
