/*
 * Fetches a configuration from a remote service, Base64-decodes it and caches the text in app
 * preferences under cacheKey; parseConfigList later parses that cached text into RegionInfo items.
 * fetchConfig reports its outcome through httpCallback, which must be set with setHttpState before
 * the response arrives.
 */
package app.api

import android.app.Application
import android.util.Base64
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.BaseViewModel
import app.base.FlowHelper
import app.base.LifecycleScopeHelper
import app.base.LoadCallback
import app.base.Reflection2
import app.device.ToastUtils
import app.log.DebugLogger
import http.ServiceHolder
import app.prefs.AppPreferences
import app.util2.StringDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException

class ConfigViewModel(application: Application) : BaseViewModel(application) {
    val cacheKey = StringDecoder.decode("", "")
    val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
    var httpCallback: LoadCallback<Unit>? = null

    @Throws(JSONException::class)
    fun parseConfigList(): List<RegionInfo>? {
        return RegionInfo.Parser.parseList(readCachedConfig())
    }

    /**
     * Returns an empty string when nothing has been saved, and parseConfigList passes it straight
     * to the parser.
     */
    fun readCachedConfig(): String = AppPreferences.get().getString(cacheKey, "")

    fun fetchConfig() {
        // The scope comes from the process-wide lifecycle owner, not from this ViewModel.
        val scope2 = ProcessLifecycleOwner.get().let { owner ->
            LifecycleScopeHelper.lifecycleScopeOf("Pasql0vHj6wkcGwfhT0I5YtF0zDtdoDn7IXUkgPZ7JY=", "ZsOONec/f2Vr87jR", owner, owner)
        }

        scope2.launch {
            val request = ServiceHolder.get(StringDecoder.decode("", "")).withParams(mutableMapOf())
            val stringType = Reflection2.typeOf(String::class.java)
            val flow = FlowHelper.catchErrors("bZGXM1LobDYRJdt7+xp1yCA4Iwn5tVFm", "5TtImQXfJRRJ708cSw==", stringType, request, stringType)
            // Errors from the flow are only logged, so httpCallback is not called and no toast is
            // shown.
            flow.catch { e ->
                DebugLogger.log(StringDecoder.decode("", "") + e.message)
            }.collect { data ->
                val res = ApiResponse.Parser.fromJsonString(data)
                // A null response or any code other than 200 takes the failure branch.
                if (res != null && res.code == 200) {
                    // The config payload arrives Base64-encoded
                    val bytes = Base64.decode(res.data, 0)
                    val configText = String(bytes, Charsets.UTF_8)
                    // An empty decoded payload leaves the previous cache in place but still
                    // reports success below.
                    if (configText.isNotEmpty()) {
                        saveConfig(configText)
                    } else {
                        ToastUtils.show("hSg2NzVbRfPFObTjSVb59MYtmNo5HJq6NjCjNRU=", "o01X3l9v8Zc=", DebugLogger)
                    }
                    httpCallback?.onSuccess()
                } else {
                    ToastUtils.show("laM2cl2TIkLio2kCU+8ceA==", "6NcYO/MtKc4=", DebugLogger)
                    httpCallback?.fail()
                }
            }
        }
    }

    fun setHttpState(iHttpState: LoadCallback<Unit>) {
        httpCallback = iHttpState
    }

    /**
     * Replaces any previously cached config text.
     */
    fun saveConfig(jons: String) {
        AppPreferences.get().putString(cacheKey, jons)
    }
}
