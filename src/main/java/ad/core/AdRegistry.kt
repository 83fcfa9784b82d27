/*
 * Holds two process-wide concurrent maps from platform id to ad workshops and content loaders;
 * registering keeps the first entry for each id, the getters look entries up, and destroyAll
 * resets a fixed set of ad workshops.
 */
package ad.core

import java.util.concurrent.ConcurrentHashMap

/**
 * 统一的适配器注册表。
 */
object AdRegistry {
    val instance get() = this

    val adWorkshops: ConcurrentHashMap<Int, AdWorkshop> = ConcurrentHashMap()
    val contentWorkshops: ConcurrentHashMap<Int, app.ads.base.BaseAdLoader> = ConcurrentHashMap()

    fun registerContentWorkshop(platformId: Int, contentWorkshop: app.ads.base.BaseAdLoader) {
        if (!contentWorkshops.containsKey(platformId)) {
            contentWorkshops[platformId] = contentWorkshop
        }
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        if (!adWorkshops.containsKey(platformId)) {
            adWorkshops[platformId] = adWorkshop
        }
    }

    fun destroyAll() {
        // Resets only ids 1002, 1001 and 1003, in that order; content loaders stay registered and
        // untouched.
        adWorkshops[1002]?.onReset()
        adWorkshops[1001]?.onReset()
        adWorkshops[1003]?.onReset()
    }

    fun getContentWorkshop(platformId: Int?): app.ads.base.BaseAdLoader? =
        contentWorkshops[platformId]

    fun getAdWorkshop(platformId: Int?): AdWorkshop? =
        adWorkshops[platformId]
}
