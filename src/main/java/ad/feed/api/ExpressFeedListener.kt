/*
 * Listener told when an ad item is impressed or clicked; the item may be null.
 */
package ad.feed.api

interface ExpressFeedListener {
    fun onAdImpressed(expressFeed: ExpressFeed?)
    fun onAdClicked(expressFeed: ExpressFeed?)
}
