package app.channel.source

import com.kwai.monitor.payload.TurboHelper

/** Reads marketplace distribution data from Kuaishou's Turbo SDK. */
internal class KwaiChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.Kwai

    override fun get(): String? = TurboHelper.getChannel(ChannelManager.appContext)
}
