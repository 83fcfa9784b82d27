package app.channel.build

import android.content.Context
import android.content.pm.PackageManager

/** Reads the channel the build wrote into the manifest, as application meta-data "channel"; null where there is none. */
object BuildChannelReader {
    fun readChannel(context: Context?): String? {
        context ?: return null
        return context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("channel")?.toString()
    }
}
