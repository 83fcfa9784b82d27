package app.channel.source

import android.annotation.SuppressLint
import android.content.Context

/**
 * Single point of entry for reading the distribution channel of the app.
 *
 * The channel is read from several sources in a fixed order; the first source with a non-empty
 * value wins. If no source has a value, the default channel passed to [init] is used.
 * The sources are created lazily on first use.
 */
@SuppressLint("StaticFieldLeak")
object ChannelManager {
    private var defaultChannel = ""
    private val sources: Array<ChannelSource> by lazy {
        arrayOf(
            BuildChannelSource(),
            KwaiChannelSource(),
            VasDollyChannelSource(),
            ProviderChannelSource()
        )
    }

    var appContext: Context? = null
    private var initialized = false

    /**
     * Returns the first non-empty channel read from the sources, in order.
     * Returns defaultChannel if no source has a value.
     */
    fun getChannel(): String {
        for (source in sources) {
            val channel = source.get()
            if (!channel.isNullOrEmpty()) return channel
        }

        return defaultChannel
    }

    /** The channel, as [getChannel] reads it. */
    @get:JvmName("channel")
    val channel: String
        get() = getChannel()

    val instance: ChannelManager
        get() = this

    /**
     * Returns the channel read by the source of the specified platform, or defaultChannel
     * if there is no such source or it has no value.
     */
    fun getChannelByPlatform(platform: ChannelPlatform): String {
        val source = sources.firstOrNull { it.platform == platform }
        return source?.get() ?: defaultChannel
    }

    /**
     * Initializes the ChannelManager with the application context and the default channel.
     * Only the first call has an effect.
     */
    fun init(context: Context, defaultChannel: String) {
        if (!initialized) {
            initialized = true
            appContext = context
            this.defaultChannel = defaultChannel
        }
    }
}
