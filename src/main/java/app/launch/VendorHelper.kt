/*
 * Maps the device manufacturer to a key, checks a referrer's host against that key, and starts an
 * activity whose action is built from the package name.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.util2.StringDecoder

/**
 * Bridges vendor-specific edge cases.
 */
internal object VendorHelper {
    val instance get() = this

    fun getManufacturerKey(): String? {
        // Only manufacturers matching a listed branch get a key; any other yields null, and
        // isReferrerFromVendor is then false, since a host is never null at that point.
        return when (Build.MANUFACTURER.lowercase()) {
            StringDecoder.decode("","") ->  StringDecoder.decode("","")
            StringDecoder.decode("","") ->  StringDecoder.decode("","")
            StringDecoder.decode("","") ->  StringDecoder.decode("","")
            StringDecoder.decode("","") ->  StringDecoder.decode("","")
            else -> null
        }
    }

    fun isReferrerFromVendor(referrer: Uri?): Boolean {
        val host = referrer?.host ?: return false
        return host == getManufacturerKey()
    }

    fun launchActivity(
        context: Context,
        startReference: String?,
    ) {
        val intent = Intent(context.packageName + StringDecoder.decode("","")).apply {
            addCategory(StringDecoder.decode("",""))
            startReference?.let {
                putExtra(StringDecoder.decode("",""), it)
            }
            // NEW_TASK lets a context that is not an activity start the activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
