package app.channel.source

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

/** Reads the channel from the APK file with Tencent's VasDolly reader. */
internal class VasDollyChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.VasDolly

    override fun get(): String? {
        val apkFile = ChannelManager.appContext?.applicationInfo?.sourceDir?.let { File(it) }
        return ChannelReader.getChannelByV2(apkFile) ?: ChannelReader.getChannelByV1(apkFile)
    }
}
