package app.logging2

import app.treelog.TreeLog

class GatedLogTree(
    printable: Boolean,
    writeable: Boolean
) : TreeLog.ConsoleTree() {

    var printable: Boolean = printable
    var writeable: Boolean = writeable

    // Messages reach the parent tree only while printing is enabled.
    override fun log(p: Int, t: String?, m: String, c: Throwable?) {
        if (printable) super.log(p, t, m, c)
    }

    fun logDisabled(p: Int, t: String?, m: String?, c: Throwable?) {}
}
