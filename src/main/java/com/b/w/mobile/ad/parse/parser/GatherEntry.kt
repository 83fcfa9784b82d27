package com.b.w.mobile.ad.parse.parser

import adpolicy.AdPolicy
import android.content.Context
import androidx.annotation.Keep
import com.anythink.core.api.ATAdInfo
import config.Config
import gatherer.ReflectionGatherer
import java.lang.reflect.InvocationTargetException

@Keep
object GatherEntry {

    /** The network name the YLH (GDT) bidding ads are reported under. */
    private var biddingNetworkName: String? = null

    fun init(context: Context?, debug: Boolean) {
        Config.debug = debug
        AdPolicy.get().start(context)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(any: Any?): Map<*, *>? {
        return ReflectionGatherer.Mapper.map(any)
    }

    /** What a CSJ (TT) ad object holds, gathered the same way. */
    fun gatherTTValue(any: Any?): Map<*, *>? = gather(any)

    /** The request id an ad object keeps, if it keeps one. */
    fun getRequestId(any: Any?): String? = gather(any)?.get("requestId")?.toString()

    /** The network that filled a TopOn ad and that network's own ad object, when the TopOn ad holds one. */
    fun getRealAdFromTopon(info: ATAdInfo): Pair<Int, Any?>? {
        val ad = gather(info)?.values?.firstOrNull { it != null && it !is String && it !is Number && it !is Boolean && it !is Map<*, *> }
            ?: return null
        return info.networkFirmId to ad
    }

    fun setYlhBiddingNetworkName(name: String) {
        biddingNetworkName = name
    }
}
