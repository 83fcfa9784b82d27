package app.log

/** The logger under a third name: `Debug2.Logger` is [app.log.Logger]; `Debug2.tag(..)` a tagged logger. */
object Debug2 {
    @JvmField val Logger = app.log.Logger

    @JvmStatic fun tag(tag: String?) = TagLogger(tag)
    @JvmStatic fun withTag(tag: String?) = TagLogger(tag)
    @JvmStatic fun forTag(tag: String?) = TagLogger(tag)
}
