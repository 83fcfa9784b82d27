/*
 * Routes toast requests to DebugLogger, ToastHelper or an Android Toast built here. The first
 * access runs init, which registers a ToastListener and sets a top position, so AppContext must be
 * initialized before. Most methods only forward; showAndCancelPrevious keeps the last toast it
 * made so the next call can cancel it.
 */
package app.device

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.brivelin.ToastHelper
import com.app.mobile.ui.core.R
import lib.toast.ToastListener

object ToastUtils {

    init {
        app.log.DebugLogger.registerListener(ToastListener())
        // getDimension gives pixels, and toInt drops any fraction.
        val toastWidth = AppContext.appContext.resources.getDimension(R.dimen.K296Kuuuuu).toInt()
        app.log.DebugLogger.setToastPosition(Gravity.TOP, 0, toastWidth, 0f, 0f)
    }

    fun showTextRes(textRes: Int) = app.log.DebugLogger.showTextRes(textRes)

    fun showText(text: String?) = app.log.DebugLogger.showText(text)

    fun showTextWithGravity(text: String?, gravity: Int) {
        // Gravity is set first so that this text is shown with it.
        app.log.DebugLogger.setGravity(gravity)
        app.log.DebugLogger.showText(text)
    }

    fun showLayout(context: Context, layoutRes: Int) {
        val toast = Toast(context)
        // With a null root, the layout's own root layout parameters are not applied.
        toast.view = LayoutInflater.from(context).inflate(layoutRes, null)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun show(text: String?) = showText(text)

    fun d(text: String?) = showText(text)

    /** A hidden string, its key and a holder, as ToastHelper takes them. */
    fun show(text: String, key: String, holder: Any?) = ToastHelper.show(text, key, holder)
    /**
     * These four forward the same three arguments to ToastHelper.show, just as show does.
     */
    fun showToast(text: String, key: String, holder: Any?) = ToastHelper.show(text, key, holder)
    fun showCustomToast(text: String, key: String, holder: Any?) = ToastHelper.show(text, key, holder)
    fun shortToast(text: String, key: String, holder: Any?) = ToastHelper.show(text, key, holder)
    fun WindowAnimationPreset(text: String, key: String, holder: Any?) = ToastHelper.show(text, key, holder)

    /**
     * Written only by showAndCancelPrevious and kept for the life of the process, along with the
     * context its toast was made with.
     */
    private var lastToast: Toast? = null

    /** Shows [text]; the toast still showing from the last call goes first when [cancelPrevious]. */
    fun showAndCancelPrevious(context: Context, text: String?, cancelPrevious: Boolean = true) {
        // Toasts shown by the other methods are not kept here, so they are never cancelled.
        if (cancelPrevious) lastToast?.cancel()
        lastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT).also { it.show() }
    }
}
