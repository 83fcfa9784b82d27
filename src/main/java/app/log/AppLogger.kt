package app.log

import android.util.Log
import app.treelog.TreeLog

/** A logger bound to one tag. Lines go through TreeLog, so LoggerConfig's printing switch decides whether they print. */
class TagLogger(private val tag: String?) {
    private fun out(priority: Int, msg: Any?) = TreeLog.log(priority, tag, msg.toString(), msg as? Throwable)

    fun v(msg: Any?) = out(Log.VERBOSE, msg)
    fun d(msg: Any?) = out(Log.DEBUG, msg)
    fun debug(msg: Any?) = out(Log.DEBUG, msg)
    fun log(msg: Any?) = out(Log.DEBUG, msg)
    fun message(msg: Any?) = out(Log.DEBUG, msg)
    fun write(msg: Any?) = out(Log.DEBUG, msg)
    fun i(msg: Any?) = out(Log.INFO, msg)
    fun info(msg: Any?) = out(Log.INFO, msg)
    fun w(msg: Any?) = out(Log.WARN, msg)
    fun warn(msg: Any?) = out(Log.WARN, msg)
    fun e(msg: Any?) = out(Log.ERROR, msg)
    fun error(msg: Any?) = out(Log.ERROR, msg)
}

/** The app's logger: lines under its own tag, or a [TagLogger] for another tag. */
object AppLogger {
    private val default = TagLogger("AppLogger")

    @JvmStatic fun tag(tag: String?) = TagLogger(tag)
    @JvmStatic fun withTag(tag: String?) = TagLogger(tag)
    @JvmStatic fun forTag(tag: String?) = TagLogger(tag)
    @JvmStatic fun getLogger(tag: String?) = TagLogger(tag)
    @JvmStatic fun tagged(tag: String?) = TagLogger(tag)

    @JvmStatic fun log(msg: Any?) = default.d(msg)
    @JvmStatic fun d(msg: Any?) = default.d(msg)
    @JvmStatic fun debug(msg: Any?) = default.d(msg)
    @JvmStatic fun logv(msg: Any?) = default.v(msg)
    @JvmStatic fun info(msg: Any?) = default.i(msg)
    @JvmStatic fun logInfo(msg: Any?) = default.i(msg)
    @JvmStatic fun logWarning(msg: Any?) = default.w(msg)
    @JvmStatic fun error(msg: Any?) = default.e(msg)
    @JvmStatic fun logError(msg: Any?) = default.e(msg)

    @JvmStatic
    fun error(tag: String?, msg: String, error: Throwable?) = TreeLog.log(Log.ERROR, tag, msg, error)

    operator fun invoke(msg: Any?) = default.d(msg)
}
