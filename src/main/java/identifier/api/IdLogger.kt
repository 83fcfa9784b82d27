package identifier.api

import android.util.Log

/** The identifier providers' log. */
object IdLogger {
    fun log(message: Any?) {
        Log.d("Identifier", message.toString())
    }
}
