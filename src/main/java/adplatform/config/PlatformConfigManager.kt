/*
 * Resolves the promo page config from a strategy string stored in preferences or from the runtime
 * privacy config, and caches each parsed result in its own field. Each time a config is parsed,
 * its contents list of platform codes goes to registerPlatforms, which starts loading registered
 * content workshops that are not yet preloaded. setStrategy replaces and persists the local copy.
 * getPlatformName reads through loadConfig, so a lookup can trigger parsing and loading. One
 * shared instance is created lazily in the companion.
 */
package adplatform.config

import ad.config2.PromoPage
import ad.config2.parsePromoPage
import ad.core.AdRegistry
import app.log.Logger as Logger2
import app.prefs.AppPreferences
import app.util2.StringDecoder

class PlatformConfigManager {
    private var localPageConfig: PromoPage? = null
    private var remotePageConfig: PromoPage? = null

    private val storageKey:String = StringDecoder.decode("","")
    private fun loadRemoteConfig(): PromoPage? {
        // Once parsed, the remote config is returned from cache without registering platforms
        // again, unlike the cached local path.
        if (remotePageConfig != null) {
            return remotePageConfig
        }
        val rawStrategy = AppRuntime.getConfig().privacyConfig.getStrategy()
        // A null or empty strategy leaves the cache unset, so the next call tries again.
        if (!rawStrategy.isNullOrEmpty()) {
            remotePageConfig = parsePromoPage(rawStrategy)
            registerPlatforms(remotePageConfig?.contents)
            val logTag=StringDecoder.decode("","")
            Logger2.AppLogger.tag(logTag).info(StringDecoder.decode("","")+remotePageConfig)
            return remotePageConfig
        }
        return null
    }


    // Falls back to the remote config when nothing is stored locally
    private fun loadLocalConfig(): PromoPage? {
        if (localPageConfig != null) {
            registerPlatforms(localPageConfig?.contents)
            return localPageConfig
        }
        val rawStrategy = AppPreferences.getInstance().getString(storageKey, "")
        if (rawStrategy.isNullOrEmpty()) {
            return loadRemoteConfig()
        }
        localPageConfig= parsePromoPage(rawStrategy)
        registerPlatforms(localPageConfig?.contents)
        val logTag=StringDecoder.decode("","")
        Logger2.AppLogger.tag(logTag).info(StringDecoder.decode("","")+localPageConfig)
        return localPageConfig
    }

    fun loadConfig(): PromoPage?{
        val appShowLocal=AppRuntime.getConfig().defaultStrategy
        // When defaultStrategy is false, the stored local strategy is preferred, with remote as
        // fallback; when it is true, only the remote config is used.
        if(!appShowLocal){
            return loadLocalConfig()
        }
        return loadRemoteConfig()
    }

    fun registerPlatforms(platforms: List<Int>?) {
        platforms?.forEach { platformCode ->
            val adWorkshop = AdRegistry.instance.getContentWorkshop(platformCode)
            // Codes with no registered workshop are only logged, and preloaded workshops are
            // skipped, so only workshops that are not yet preloaded start loading.
            if (adWorkshop == null) {
                val logTag=StringDecoder.decode("","")
                Logger2.AppLogger.tag(logTag).warn(StringDecoder.decode("","")+platformCode.toString())
            } else if (!adWorkshop.preloaded) {
                val logTag=StringDecoder.decode("","")
                Logger2.AppLogger.tag(logTag).warn(StringDecoder.decode("","")+platformCode.toString())
                adWorkshop.load((AppRuntime.context))
            }
        }
    }

    fun setStrategy(strategy: String) {
        val config = parsePromoPage(strategy)
        // An unparseable strategy only logs a warning, and both the cached and the stored config
        // stay unchanged.
        if (config != null) {
            localPageConfig = config
            registerPlatforms(localPageConfig!!.contents)
            // Storing the string under storageKey lets loadLocalConfig rebuild this config once
            // the in-memory cache is gone.
            AppPreferences.getInstance().putString(this.storageKey, strategy)
            val logTag=StringDecoder.decode("","")
            Logger2.AppLogger.tag(logTag).info(StringDecoder.decode("","")+strategy)
        } else {
            val logTag=StringDecoder.decode("","")
            Logger2.AppLogger.tag(logTag).warn(StringDecoder.decode("",""))
        }
    }



    fun getPlatformName(code: Int): String? {
        val platformInfoMap = loadConfig()?.platformInfo
        val platformName = platformInfoMap?.get(code)
        val logTag=StringDecoder.decode("","")
        Logger2.AppLogger.tag(logTag).info(StringDecoder.decode("","")+platformName)
        return platformName
    }



    companion object {

        private val instanceLazy: Lazy<PlatformConfigManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                PlatformConfigManager()
            }

        val instance: PlatformConfigManager
            @JvmName("instance") get() = instanceLazy.value

        fun getInstance() = instance

        /**
         * Both accessors return the same synchronized lazy instance.
         */
        fun getInstanceLazy() = instance
    }
}
