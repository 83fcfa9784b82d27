/*
 * Supplies the build channel from BuildChannelReader, passing the context held by ChannelManager,
 * which may be null.
 */
package app.channel.source

import app.channel.build.BuildChannelReader

/** Reads the channel with [BuildChannelReader]. */
internal class BuildChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.Build

    override fun get(): String? = BuildChannelReader.readChannel(ChannelManager.appContext)
}
