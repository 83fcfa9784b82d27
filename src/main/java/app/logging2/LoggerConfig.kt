package app.logging2

import android.os.Environment
import app.treelog.TreeLog
import app.util2.StringDecoder

/**
 * Logging configuration.
 */
object LoggerConfig {

    class Builder {
        var printable: Boolean = false
        var writeable: Boolean = false
        var basePath: String = Environment.getDataDirectory().absolutePath + StringDecoder.decode("", "")
        var filePath: String = Environment.getDataDirectory().absolutePath + StringDecoder.decode("", "")
        var tag: String = ""
        var prefix: String = ""
    }

    lateinit var tree: GatedLogTree

    /** Creates the gated tree from the builder and adds it to the log facade. */
    fun configure(builder: Builder) {
        tree = GatedLogTree(builder.printable, builder.writeable)
        TreeLog.addTree(tree)
    }

    /** Sets the printable flag on the active tree, if one is configured. */
    fun setPrintable(printable: Boolean) {
        if (::tree.isInitialized) tree.printable = printable
    }

    /** Sets the writeable flag on the active tree, if one is configured. */
    fun setWriteable(writeable: Boolean) {
        if (::tree.isInitialized) tree.writeable = writeable
    }
}
