/*
 * Captures the shows the ad code reports while a block runs by installing a ClusterConfig whose
 * reporter is an AdTrackListener. The config in place before is read first and put back in
 * finally, so a block that throws still leaves AppRuntime as it found it. The list of shows is
 * returned only after that restore.
 */
package ad.core

import adplatform.config.AdTrackListener
import adplatform.config.AppRuntime
import adplatform.config.ClusterConfig
import android.app.Activity

/** Runs [block] with a reporter that keeps each tracked show as "platform 'ad id' parent price", and gives those. */
fun showsTrackedDuring(block: () -> Unit): List<String> {
    val shows = mutableListOf<String>()
    // Every callback except trackShow is a no-op, so loads, renders, closes and failures leave no
    // entry.
    val reporter = object : AdTrackListener {
        override fun onAdShow(slotId: Int, modelId: Int, activity: Activity) = Unit
        override fun trackLoadStart(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int) = Unit
        override fun trackLoadResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, costMillis: Long, content: Map<*, *>?, requestId: String) = Unit
        override fun trackShow(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, requestId: String) {
            // uuid, slot, model, status, request id and parent ad id are dropped, so tests compare
            // only these four values.
            shows += "$platformId '$adId' $parentId $price"
        }
        override fun trackRender(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, costMillis: Long, foregroundMillis: Long, activity: Activity?, requestId: String) = Unit
        override fun trackClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int, status: Int, requestId: String) = Unit
        override fun trackFailure(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, price: Int, code0: Int, code1: Int, message: String) = Unit
    }
    val before = AppRuntime.getClusterConfig()
    // The config comes from a fresh Builder with only the reporter set, so any other setting takes
    // the builder's default during the block.
    AppRuntime.setClusterConfig(ClusterConfig(ClusterConfig.Builder().withReporter(reporter)))
    try {
        block()
    } finally {
        AppRuntime.setClusterConfig(before)
    }
    return shows
}
