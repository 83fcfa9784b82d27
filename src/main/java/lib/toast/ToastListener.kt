package lib.toast

import android.util.Log

/** Told of every toast the app shows (ToastUtils registers it): writes the toast's text to the log. */
class ToastListener {
    fun onToast(text: CharSequence) {
        Log.i("Toast", text.toString())
    }
}
