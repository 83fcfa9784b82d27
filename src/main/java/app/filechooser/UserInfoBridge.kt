/*
 * Exposes one method that page JavaScript can call, returning a JSON text with the device channel
 * id and a string resource under decoded keys.
 */
package app.filechooser

import android.webkit.JavascriptInterface
import adconfig.AdConfigLib
import app.provider.ContextHolder
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import org.json.JSONObject

class UserInfoBridge {

    @JavascriptInterface
    fun getUserInfo(): String {
        // Any exception, such as a missing context or resource, returns an empty string rather
        // than JSON, so callers must handle that result.
        return try {
            val json = JSONObject()
            json.put(
                StringDecoder.decode("", ""),
                AdConfigLib.getInstance().deviceInfoHolder.getChannelId().toString()
            )
            json.put(
                StringDecoder.decode("", ""),
                ContextHolder.getLazyInstance().requireContext().resources.getString(R.string.A4Aaa793aaa)
            )
            json.toString()
        } catch (e: Exception) {
            ""
        }
    }
}
