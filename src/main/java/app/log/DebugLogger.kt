package app.log

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import lib.toast.ToastListener

/**
 * The app's short messages to the user (its callers show scan results, "not enough coins", login results with it):
 * every form shows a short toast of the text, or of the string resource when given an Int id. [init] must run first
 * (AppInitializer.start does it). Toasts are shown on the main thread.
 */
object DebugLogger {
    private lateinit var application: Application
    private val main = Handler(Looper.getMainLooper())
    private var gravity = 0
    private var xOffset = 0
    private var yOffset = 0
    private var horizontalMargin = 0f
    private var verticalMargin = 0f
    private var listener: ToastListener? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic fun show(msg: Any?) = toast(msg)
    @JvmStatic fun log(msg: Any?) = toast(msg)
    @JvmStatic fun logError(msg: Any?) = toast(msg)
    @JvmStatic fun e(msg: Any?) = toast(msg)
    @JvmStatic fun d(msg: Any?) = toast(msg)
    @JvmStatic fun warn(msg: Any?) = toast(msg)
    @JvmStatic fun showText(text: CharSequence?) = toast(text)
    @JvmStatic fun showTextRes(textRes: Int) = toast(textRes)

    @JvmStatic
    fun registerListener(listener: ToastListener) {
        this.listener = listener
    }

    @JvmStatic
    fun setGravity(gravity: Int) = setToastPosition(gravity, 0, 0, 0f, 0f)

    @JvmStatic
    fun setToastPosition(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    private fun toast(msg: Any?) {
        val app = application
        val show = Runnable {
            val text = if (msg is Int) app.getText(msg) else msg.toString()
            listener?.onToast(text)
            val toast = Toast.makeText(app, text, Toast.LENGTH_SHORT)
            if (gravity != 0) toast.setGravity(gravity, xOffset, yOffset)
            toast.setMargin(horizontalMargin, verticalMargin)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else main.post(show)
    }
}
