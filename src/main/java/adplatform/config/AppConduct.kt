/*
 * Contract for setting up with the application and a ClusterConfig, then choosing a strategy
 * string.
 */
package adplatform.config

import android.app.Application

interface AppConduct {
    fun init(application: Application, clusterConfig: ClusterConfig)
    fun setStrategy(strategy: String)
}
