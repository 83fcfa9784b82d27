package app.channel.source

/** Supported distribution channel platforms. Used to identify channel sources by platform. */
sealed class ChannelPlatform {
    object Build : ChannelPlatform()

    object Kwai : ChannelPlatform()

    object VasDolly : ChannelPlatform()

    object Provider : ChannelPlatform()
}
