/*
 * Holds one process-wide Context, set by initialize and read through appContext, which throws
 * until initialize has run.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {

    @JvmField
    var context: Context? = null

    val appContext: Context get() = context!!

    fun initialize(context: Context) {
        this.context = context
    }
}
