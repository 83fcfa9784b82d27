/*
 * Listener told the position at which a non-null ad item is ready.
 */
package ad.feed.api

interface ExpressFeedPositionListener {
    fun onPositionReady(adPosition: Int, expressFeed: ExpressFeed)
}
