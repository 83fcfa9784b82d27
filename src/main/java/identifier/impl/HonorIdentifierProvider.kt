/*
 * Reads the advertising identifier from the Honor advertising client and reports it through a
 * callback. fetchId does the lookup in a coroutine on the IO dispatcher, so it returns before any
 * result and callbacks arrive off the calling thread.
 */
package identifier.impl

import android.content.Context
import com.hihonor.ads.identifier.AdvertisingIdClient
import app.log.AppLogger as IdLogger
import identifier.api.IdentifierCallback
import identifier.api.IdentifierError
import identifier.api.IdentifierProvider
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HonorIdentifierProvider(val context: Context) : IdentifierProvider {

    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }

    override fun fetchId(getter: IdentifierCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            IdLogger.log(StringDecoder.decode("", ""))
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if(info == null){
                getter?.onError(IdentifierError(StringDecoder.decode("", "")))
                return@launch
            }

            // A limited result goes to onError, so onSuccess is never called when isLimit is set.
            if(info.isLimit) {
                getter?.onError(IdentifierError(StringDecoder.decode("", "")))
                return@launch
            }

            IdLogger.log(StringDecoder.decode("", ""))
            getter?.onSuccess(info.id)
        }
    }
}
