package validation

import android.app.Activity
import android.content.Context

/** Whether a context can still show images: not null, and not a finishing or destroyed activity. */
object ContextValidator {
    fun isValid(context: Context?): Boolean =
        context != null && (context !is Activity || (!context.isFinishing && !context.isDestroyed))
}
