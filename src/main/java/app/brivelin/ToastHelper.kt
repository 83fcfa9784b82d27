package app.brivelin

import app.device.ToastUtils
import app.util2.StringDecoder

/**
 * Short messages to the user. Every form takes a hidden string and its key (as StringDecoder takes them) and shows
 * it as a toast through [ToastUtils]; the third argument is the holder the caller had in hand and is not needed.
 */
object ToastHelper {

    fun show(message: String, context: String, errorCode: Any?) =
        ToastUtils.showText(StringDecoder.decode(message, context))

    fun showToast(text: String, key: String, holder: Any?) = show(text, key, holder)

    fun showNoviceToast(text: String, key: String, holder: Any?) = show(text, key, holder)

    fun showMessage(text: String, key: String, holder: Any?) = show(text, key, holder)

    fun showError(text: String, key: String, holder: Any?) = show(text, key, holder)

    fun logEvent(text: String, key: String, holder: Any?) = show(text, key, holder)

    fun ShowHelp(text: String, key: String, holder: Any?) = show(text, key, holder)
}
