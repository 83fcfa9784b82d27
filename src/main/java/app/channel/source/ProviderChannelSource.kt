/*
 * Supplies the channel from an in-memory cache, then shared preferences, then a content-provider
 * call returning JSON in a bundle; a non-null result is cached, while null results repeat both
 * lookups on the next call.
 */
package app.channel.source

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.util2.StringDecoder
import org.json.JSONObject

/** Reads the channel from shared preferences or, failing that, from a content provider. */
internal class ProviderChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.Provider

    private var cachedChannel: String? = null

    /**
     * Computed once, so a null appContext at first access leaves preferences null for good.
     */
    private val preferences by lazy {
        ChannelManager
            .appContext
            ?.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
    }

    override fun get(): String? {
        cachedChannel ?: preferences?.getString(StringDecoder.decode("", ""), null).also { cachedChannel = it }
        if (cachedChannel == null) {
            try {
                val extras =
                    Bundle().apply {
                        // The call passes this app's package name.
                        putString(StringDecoder.decode("", ""), ChannelManager.appContext?.packageName)
                    }
                val result =
                    ChannelManager.appContext
                        ?.contentResolver
                        ?.call(Uri.parse(StringDecoder.decode("", "")), StringDecoder.decode("", ""), null, extras)
                if (result != null) {
                    val jsonValue = result.getString(StringDecoder.decode("", ""))
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + jsonValue)
                    if (jsonValue != null) {
                        val json = JSONObject(jsonValue)
                        // optInt yields 0 for a missing or non-numeric field, which takes the
                        // first branch.
                        if (json.optInt(StringDecoder.decode("", "")) == 0) {
                            // A missing key gives an empty string, which is cached so later calls
                            // skip the provider.
                            cachedChannel = json.optString(StringDecoder.decode("", ""))
                        } else {
                            cachedChannel = json.optString(StringDecoder.decode("", ""))
                        }
                    }
                }
            } catch (exception: Exception) {
                // Failures such as malformed JSON are only logged, and null is returned.
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exception)
            }
        }
        return cachedChannel
    }
}
