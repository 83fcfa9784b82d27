package app.log

/** The logger under its other name: the same lines as [app.log.AppLogger], which it also hands out as `Logger.AppLogger`. */
object Logger {
    @JvmField val AppLogger = app.log.AppLogger
    @JvmField val I = this

    @JvmStatic fun tag(tag: String?) = TagLogger(tag)
    @JvmStatic fun withTag(tag: String?) = TagLogger(tag)
    @JvmStatic fun getLogger(tag: String?) = TagLogger(tag)
    @JvmStatic fun now(tag: String?) = TagLogger(tag)
    @JvmStatic fun log(msg: Any?) = app.log.AppLogger.log(msg)
    @JvmStatic fun d(msg: Any?) = app.log.AppLogger.d(msg)
}
