/*
 * Builds a coin dialog for coinNum and passes it to AdDialogShower together with the fragment
 * manager of the widget's activity.
 */
package app.ads3

import app.ad.AdDialogShower
import com.app.mobile.ui.core.createCoinDialog

suspend fun showCoinDialog(widget: CoinWidgetDialog, coinNum: Int){
    val coinDialog = createCoinDialog(coinNum)
    val manager = widget.requireActivity().supportFragmentManager
    AdDialogShower.showAd("", "",
        manager, "", "",
        coinDialog, manager
    )
}
