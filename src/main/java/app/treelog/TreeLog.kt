package app.treelog

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The log facade the app's loggers write to: each line goes to every tree added with [addTree]. Until a tree is added
 * (LoggerConfig.configure) nothing is printed.
 */
object TreeLog {

    /** A tree that prints each line with android.util.Log. */
    open class ConsoleTree {
        open fun log(p: Int, t: String?, m: String, c: Throwable?) {
            Log.println(p, t ?: "App", if (c == null) m else m + '\n' + Log.getStackTraceString(c))
        }
    }

    private val trees = CopyOnWriteArrayList<ConsoleTree>()

    fun addTree(tree: ConsoleTree) {
        trees.add(tree)
    }

    fun log(priority: Int, tag: String?, message: String, error: Throwable? = null) {
        for (tree in trees) tree.log(priority, tag, message, error)
    }
}
