/*
 * Keeps one in-memory RemoteConfig, filled lazily from a JSON string in AppPreferences or replaced
 * by a network fetch, and answers feature questions from it. fetchConfig sends a request on the
 * process lifecycle scope and hands each CommonResponse to ConfigResponseCollector. The collector
 * stores the returned string, reparses cachedConfig, and then drives widget pinning, shortcut
 * publishing and a map key event from the new values. cachedConfig is the shared state, and
 * getLimits reads it directly, so it yields defaultLimits until getConfig or a successful fetch
 * has set it.
 */
package app.base

import app.base.Reflection2 as KClassRefs
import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.events.EventBus
import app.events.ServiceLocator
import app.provider.ContextHolder
import app.shortcuts.ShortcutHelper
import app.widget2.WidgetPinner
import app.flow.FlowBuilder
import app.log.AppLogger
import app.prefs.AppPreferences
import app.util2.StringDecoder as StringProtector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 应用配置管理器
 */
object AppConfigManager {

    val instance: AppConfigManager get() = this
    
    /**
     * Null means not yet loaded, so getConfig repeats the preferences lookup on every call while
     * it stays null, including when parsing gives null.
     */
    private var cachedConfig: RemoteConfig? = null
    
    private val configKey = StringProtector.decode("", "")
    
    /**
     * Returns null when neither a fetch nor the stored key has produced a config.
     */
    fun getConfig(): RemoteConfig? {
        if (cachedConfig == null) {
            val prefs = AppPreferences.getInstance()
            if (prefs.contains(configKey)) {
                val json = AppPreferences.getInstance().getString(configKey, null)
                cachedConfig = parseRemoteConfig(json)
            }
        }
        return cachedConfig
    }
    
    val config: RemoteConfig? @JvmName("config") get() = getConfig()

    val limits: NoviceRewardConfig @JvmName("limits") get() = getLimits()

    fun getLimits(): NoviceRewardConfig {
        // Falls back to defaultLimits when no config is cached or the cached one has no
        // appRewardSystem.
        return cachedConfig?.appRewardSystem ?: defaultLimits
    }
    
    private val defaultLimits by lazy {
        NoviceRewardConfig(666, 666, 1332, 1332, 5000, listOf(5000, 10000), 100)
    }
    val defaultSettings by lazy {
        val map = HashMap<String, String>()
        map[StringProtector.decode("", "")] = StringProtector.decode("", "")
        LaunchConfig(
            1,
            StringProtector.decode("", ""),
            2,
            StringProtector.decode("", ""),
            StringProtector.decode("", ""),
            map
        )
    }
    
    /**
     * True only when the config enables the widget (sw equal to 1) and the stored flag is still
     * false; with no config it returns false.
     */
    fun isCacheValid(): Boolean {
        val config = getConfig()
        val hasWidget = config?.appWidgetConfig?.sw == 1
        val alreadyPinned = AppPreferences.getInstance()
            .getBoolean(StringProtector.decode("", ""), false)
        return hasWidget && !alreadyPinned
    }
    
    fun getMonitoringControl(): Boolean {
        // A missing config or shortcut section yields false, because null never equals 1.
        return getConfig()?.recallShortcutConfig?.page == 1
    }
    
    /**
     * 请求远程配置
     */
    fun fetchConfig() {
        val request = GetAppCfg.GetAppCfgRequest.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .build()
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycleScope.launch {
            val requestData = ApiSigner.requestFee(
                StringProtector.decode("", ""),
                request
            )
            val responseType = KClassRefs.of(Response.CommonResponse::class.java)
            // The empty catch drops any request or decoding error, leaving cachedConfig and the
            // stored preference unchanged.
            FlowBuilder.toFlow(requestData, responseType)
                .catch { }.collect(ConfigResponseCollector)
        }
    }
    
    /**
     * 配置响应收集器
     */
    private object ConfigResponseCollector :
        FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // Responses with any other code are ignored.
            if (value.code == 200) {
                val response = GetAppCfg.GetAppCfgResponse.parseFrom(value.data.value)
                val signatureKey = response.content
                val decoded = ApiSigner.sign(signatureKey)
                AppLogger.d(StringProtector.decode("", "") + decoded)
                // An empty result is neither stored nor parsed, so the previous config stays in
                // effect.
                if (decoded.isNotEmpty()) {
                    val prefs = AppPreferences.getInstance()
                    prefs.putString(StringProtector.decode("", ""), decoded)
                    cachedConfig = parseRemoteConfig(decoded)
                    // These calls run after cachedConfig is assigned, so getConfig returns the
                    // freshly parsed values.
                    WidgetPinner.requestPin(
                        ContextHolder.getInstance().requireContext(), getConfig()?.appWidgetConfig
                    )
                    ShortcutHelper.publishShortcuts(
                        ContextHolder.getInstance().requireContext(), getConfig()?.recallShortcutConfig
                    )
                    // The null and empty check guards the !! below; the event is posted with zero
                    // delay under the class name of MapApiKey.
                    if (getConfig()?.mapAppKey?.isNotEmpty() == true) {
                        ServiceLocator.get(EventBus::class.java).postDelayed(
                            MapApiKey::class.java.name, MapApiKey(getConfig()?.mapAppKey!!), 0L
                        )
                    }
                }
            }
        }
    }
}
