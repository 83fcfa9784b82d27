/*
 * Sets up the windows of the app's screens: most calls end in setStatusBarColor, which lays the
 * content out behind the status bar, paints the bar and picks the icon shade. The short forwarding
 * functions here, and the top-level and extension functions after the object, pass their Boolean
 * on as the dark-icons choice, whatever the parameter is called. Separate calls keep the screen
 * on, lock portrait and give the status bar height that screens pad their top views by.
 */
package app.window

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar and window setup of the app's screens. Every screen that calls it lays its content out under a
 * transparent status bar and pushes its own top views down by [getStatusBarHeight]; the Boolean of the setup calls
 * chooses dark status-bar icons (for the light pages) or light ones. The many names are the ones the screens call.
 */
object WindowHelper {

    /** Content under the status bar, which takes [color]; [darkIcons] for a light bar. */
    @Suppress("DEPRECATION")
    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean) {
        // With no window, the call changes nothing.
        val window = activity.window ?: return
        // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set because
        // the window applies statusBarColor only in that state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The flags are ORed into the existing ones, so other system-UI flags stay set;
        // LAYOUT_FULLSCREEN draws the content under the status bar and LAYOUT_STABLE keeps the
        // insets steady as bars show or hide.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    fun setTransparentStatusBar(activity: Activity, darkIcons: Boolean) =
        setStatusBarColor(activity, Color.TRANSPARENT, darkIcons)

    fun setFullScreen(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setFullscreen(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun applyFullScreen(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setImmersive(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    /**
     * setupWindow, applyWindowFlags and setEdgeToEdge pass isFullScreen, isDialog and isVisible
     * straight on as the dark-icons choice.
     */
    fun setupWindow(activity: Activity, isFullScreen: Boolean) = setTransparentStatusBar(activity, isFullScreen)
    fun setup(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun configureWindow(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun applyWindowStyle(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun applyWindowFlag(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun applyWindowFlags(activity: Activity, isDialog: Boolean) = setTransparentStatusBar(activity, isDialog)
    fun setWindowFlag(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setFitUI(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setEdgeToEdge(activity: Activity, isVisible: Boolean) = setTransparentStatusBar(activity, isVisible)
    fun applyTo(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setStatusBarLightMode(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)
    fun setStatusBarLight(activity: Activity, darkIcons: Boolean) = setTransparentStatusBar(activity, darkIcons)

    fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean) = setStatusBarColor(activity, color, darkIcons)

    /** [alpha] (0..255) replaces the alpha of [color]. */
    fun setStatusBarStyle(activity: Activity, color: Int, alpha: Int, darkIcons: Boolean) =
        setStatusBarColor(activity, (color and 0xFFFFFF) or (alpha shl 24), darkIcons)

    /** A coloured bar; dark icons on a light colour. */
    fun showBanner(activity: Activity, color: Int) = setStatusBarColor(activity, color, isLight(color))
    /**
     * These pick the icon shade from the colour's brightness, as showBanner does.
     */
    fun applyResult(activity: Activity, color: Int) = showBanner(activity, color)
    fun setStatusBarMode(activity: Activity, color: Int) = showBanner(activity, color)

    fun setKeepScreenOn(activity: Activity, on: Boolean) {
        // The flag keeps the screen on while this window is shown, and false clears it again.
        if (on) activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun keepScreenOn(activity: Activity, on: Boolean) = setKeepScreenOn(activity, on)

    /** Locked: portrait; unlocked: as the device turns. */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setOrientationLocked(activity: Activity, locked: Boolean) {
        activity.requestedOrientation =
            if (locked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** Height of the status bar in px (the framework's own dimension). */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        // The height is looked up by name among the framework's dimensions; an id of 0 means it
        // was not found, and the fallback is 24 dp, so at density 2.75 it is 24 × 2.75 = 66 px.
        val id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) Resources.getSystem().getDimensionPixelSize(id) else (24 * res.displayMetrics.density).toInt()
    }

    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /**
     * Brightness weighs red, green and blue by 0.299, 0.587 and 0.114, scaled by 1000, against
     * about half of 255 × 1000; white gives 255000 (dark icons), and pure red gives 255 × 299 =
     * 76245 (light icons).
     */
    private fun isLight(color: Int) =
        Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128_000
}

/**
 * hideSystemUI is passed on as the dark-icons choice, and nothing is hidden.
 */
fun configureWindow(activity: Activity, hideSystemUI: Boolean) = WindowHelper.setTransparentStatusBar(activity, hideSystemUI)

fun Activity.setEdgeToEdge(darkIcons: Boolean) = WindowHelper.setTransparentStatusBar(this, darkIcons)

fun Activity.setFullScreenLayout(hideStatusBar: Boolean) = WindowHelper.setTransparentStatusBar(this, hideStatusBar)

fun Activity.keepScreenOn(on: Boolean) = WindowHelper.setKeepScreenOn(this, on)

fun Activity.setOrientationLock(locked: Boolean) = WindowHelper.setOrientationLocked(this, locked)

/**
 * Gives the same value as WindowHelper.getStatusBarHeight, called on any Context.
 */
fun Context.getStatusBarHeight(): Int = WindowHelper.getStatusBarHeight(this)
