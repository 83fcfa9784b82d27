package com.b.w.mobile.ad.parse.parser

import adpolicy.AdPolicy
import android.content.Context
import androidx.annotation.Keep
import config.Config
import gatherer.ReflectionGatherer
import java.lang.reflect.InvocationTargetException

@Keep
object GatherEntry {

    fun init(context: Context?, debug: Boolean) {
        Config.debug = debug
        AdPolicy.get().start(context)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(any: Any?): Map<*, *>? {
        return ReflectionGatherer.Mapper.map(any)
    }
}
