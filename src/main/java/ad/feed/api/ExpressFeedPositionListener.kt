package ad.feed.api

interface ExpressFeedPositionListener {
    fun onPositionChanged(adPosition: Int, expressFeed: ExpressFeed<*>)
}
