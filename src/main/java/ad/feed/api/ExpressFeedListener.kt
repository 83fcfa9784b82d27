package ad.feed.api

interface ExpressFeedListener {
    fun onShow(expressFeed: ExpressFeed<*>?)
    fun onClick(expressFeed: ExpressFeed<*>?)
}
