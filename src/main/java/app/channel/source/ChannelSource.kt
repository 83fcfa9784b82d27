package app.channel.source

/** A source from which the distribution channel can be read. */
internal interface ChannelSource {
    /** Identifier for this channel source. */
    val platform: ChannelPlatform

    /** The channel read by this source, or null if it has none. */
    fun get(): String?
}
