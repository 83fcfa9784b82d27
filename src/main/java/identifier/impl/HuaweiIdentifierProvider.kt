/*
 * Reports the advertising identifier from the Huawei advertising client through a callback.
 * isAvailable accepts either the client's own check or the presence of any of three packages named
 * by decoded strings, and any exception there yields false. fetchId runs in an IO-dispatcher
 * coroutine and stops at the first failure: an IOException, a null info or limited tracking each
 * become onError, otherwise onSuccess gets the id.
 */
package identifier.impl

import android.content.Context
import android.content.pm.PackageManager
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import app.log.AppLogger as IdLogger
import identifier.api.IdentifierCallback
import identifier.api.IdentifierError
import identifier.api.IdentifierProvider
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException

class HuaweiIdentifierProvider(val context: Context) : IdentifierProvider {

    override fun isAvailable(): Boolean {
        return try {
            // The || chain short-circuits, so package lookups run only while earlier checks are
            // false and stop at the first match.
            AdvertisingIdClient.isAdvertisingIdAvailable(context) ||
                    isInstalled(StringDecoder.decode("", "")) ||
                    isInstalled(StringDecoder.decode("", "")) ||
                    isInstalled(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            IdLogger.log(e)
            false
        }
    }

    // A missing package throws instead of returning null, so each lookup is checked on its own
    private fun isInstalled(packageName: String): Boolean {
        return try {
            // Flags 0 request no extra package details; only whether the lookup succeeds matters.
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun fetchId(getter : IdentifierCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            IdLogger.log(StringDecoder.decode("", ""))
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: IOException) {
                // The exception's text becomes the error message passed to the callback.
                getter?.onError(IdentifierError(e.toString()))
                return@launch
            }
            if(info == null){
                getter?.onError(IdentifierError(StringDecoder.decode("", "")))
                return@launch
            }

            if(info.isLimitAdTrackingEnabled) {
                getter?.onError(IdentifierError(StringDecoder.decode("", "")))
                return@launch
            }

            IdLogger.log(StringDecoder.decode("", ""))
            getter?.onSuccess(info.id)
        }
    }
}
