package display

import android.content.Context
import app.window.WindowHelper

/** Screen sizes in px, for the banner slots and dialog widths of the app's screens. */
object ScreenUtil {

    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    fun screenWidth(context: Context): Float = getScreenWidth(context)

    /** The full screen width in px, the width the banner slots are given. */
    fun toPx(context: Context): Float = getScreenWidth(context)

    fun getStatusBarHeight(context: Context): Int = WindowHelper.getStatusBarHeight(context)

    /** Top margin of a banner shown at the top of the screen: clear of the status bar. */
    fun getBannerOffset(context: Context): Int = getStatusBarHeight(context)
}
