/*
 * Opens the page whose URL comes from a string resource, either in a host fragment or in
 * BrowserActivity. Some routes attach signature bytes built from decoded segments and the channel
 * id. getLaunchIntent only builds an Intent, choosing the signed form through DomainMatcher.
 * openPage starts an activity directly and first checks the device check flag, then a substring
 * test on the URL.
 */
package app.filechooser

import android.content.Context
import android.content.Intent
import adconfig.AdConfigLib
import app.integrity.check.DomainMatcher
import app.util2.StringDecoder
import app.webview.BrowserActivity
import com.app.mobile.ui.core.FragmentHostActivity
import com.app.mobile.ui.core.R

object WebPageLauncher {

    @JvmField
    val LAUNCH_KEY = StringDecoder.decode("", "")

    /**
     * Unlike openPage, this never routes to WebPageFragment and ignores isCheckPassed.
     */
    fun getLaunchIntent(context: Context): Intent {
        val url = context.resources.getString(R.string.A4a483aaaaA)
        return if (DomainMatcher.matches(
                "",
                "",
                url,
                "",
                "",
                url,
                false,
                2,
                null
            )
        ) {
            BrowserActivity.createIntent(context, url, byteArray = getSignBytes())
        } else {
            BrowserActivity.createIntent(context, url)
        }
    }

    /**
     * Joins decoded prefix and separator pieces with the two segments and the channel id, then
     * encodes the result with Kotlin's default UTF-8 charset.
     */
    fun getSignBytes(): ByteArray {
        val channelId = AdConfigLib.getInstance().deviceInfoHolder.getChannelId().toString()
        val firstSegment = StringDecoder.decode("", "")
        val secondSegment = StringDecoder.decode("", "")
        val str = StringDecoder.decode("", "") + firstSegment + StringDecoder.decode("", "") +
            secondSegment + StringDecoder.decode("", "") + channelId
        return str.toByteArray()
    }


    fun openPage(context: Context) {
        val url = context.resources.getString(R.string.A4a483aaaaA)
        // This branch takes precedence, so when the check passes the URL is not consulted and no
        // signature bytes are sent.
        if (AdConfigLib.getInstance().deviceInfoHolder.isCheckPassed()) {
            FragmentHostActivity.start(
                context,
                WebPageFragment::class.java,
                StringDecoder.decode("", "")
            )
        } else if (url.contains(StringDecoder.decode("", ""))) {
            BrowserActivity.start(context, url, byteArray = getSignBytes())
        } else {
            BrowserActivity.start(context, url)
        }
    }

}
