/*
 * Holds a fixed list of sixteen strings, each produced by StringDecoder, and publishes it as the
 * starting value of a mutable state flow.
 */
package app.ads3

import android.app.Application
import app.base.BaseViewModel
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class WalletV2ViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Although declared lazy, the list is built during construction, because the itemsFlow
     * initializer below reads it.
     */
    val items: List<String> by lazy {
            listOf(
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
            )
    }
    /**
     * Assigning a new value replaces the whole list for collectors, while items keeps the original
     * list.
     */
    val itemsFlow = MutableStateFlow(items)

}
