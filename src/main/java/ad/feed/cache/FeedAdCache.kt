package ad.feed.cache

import java.lang.ref.WeakReference
import java.util.UUID

object FeedAdCache {
    val instance get() = this

    // Entries are held weakly; a key resolves to null once its entry has been collected.
    private val adCache = mutableMapOf<String, WeakReference<CacheEntry>>()

    fun get(key: String?): CacheEntry? {
        if (key == null) return null
        return adCache[key]?.get()
    }

    fun remove(key: String?) {
        if (key == null) return
        adCache.remove(key)
    }

    fun register(info: CacheEntry): String {
        val key = UUID.randomUUID().toString()
        adCache[key] = WeakReference(info)
        return key
    }
}
