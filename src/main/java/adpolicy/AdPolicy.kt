package adpolicy

import android.content.Context

/** Holds the app context the gatherer runs with once it is started. */
class AdPolicy private constructor() {
    var context: Context? = null
        private set

    fun start(context: Context?) {
        this.context = context?.applicationContext
    }

    companion object {
        private val instance = AdPolicy()

        fun get() = instance
    }
}
