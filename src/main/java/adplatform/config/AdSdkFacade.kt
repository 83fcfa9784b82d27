/*
 * Exposes static entry points that forward SDK setup and strategy changes to ConductProxy, and
 * register or look up workshops by platform id in the AdRegistry singleton.
 */
package adplatform.config

import ad.core.AdRegistry
import ad.core.AdWorkshop
import app.ads.base.BaseAdLoader as ContentWorkshop
import android.app.Application

object AdSdkFacade {
    private var initialized: Boolean = false
    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        // The flag is set before delegating, so only the first call reaches ConductProxy; later
        // calls are ignored even when they pass a different config.
        if (initialized) return
        initialized = true
        ConductProxy.getInstance().init(application,clusterConfig)
    }
    @JvmStatic
    fun setStrategy(strategy: String) {
        ConductProxy.getInstance().setStrategy(strategy)
    }

    fun registerContentWorkshop(platformId:Int,contentWorkshop: ContentWorkshop){
        AdRegistry.instance.registerContentWorkshop(platformId, contentWorkshop)
    }
    fun registerAdWorkshop(platformId:Int, adWorkshop: AdWorkshop){
        AdRegistry.instance.registerAdWorkshop(platformId, adWorkshop)
    }
    fun getAdWorkshop(platformId:Int):AdWorkshop?{
        return AdRegistry.instance.getAdWorkshop(platformId)
    }
}
