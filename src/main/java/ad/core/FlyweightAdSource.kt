package ad.core

/** An ad whose view is rendered from the feed-ad cache (FeedAdCache) rather than handed out by its SDK. */
interface FlyweightAdSource
