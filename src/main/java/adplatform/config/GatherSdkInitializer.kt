package adplatform.config

import android.app.Application

/** Starts the ad framework: keeps the app and its config for AppRuntime and reads the ad strategy, which registers its platforms. */
class GatherSdkInitializer : AppConduct {
    override fun init(application: Application, clusterConfig: ClusterConfig) {
        AppRuntime.setAppContext(application)
        AppRuntime.setClusterConfig(clusterConfig)
        PlatformConfigManager.instance.loadConfig()
    }

    override fun setStrategy(strategy: String) {
        PlatformConfigManager.instance.setStrategy(strategy)
    }
}
