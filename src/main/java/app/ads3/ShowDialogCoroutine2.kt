/*
 * Builds a coin dialog for the given amount and passes it to the ad dialog shower along with the
 * activity's fragment manager.
 */
package app.ads3

import app.ad.AdDialogShower
import com.app.mobile.ui.core.createCoinDialog

suspend fun CoinWidgetActivity.showCoinDialog(coinNum: Int) {
    val coinDialog = createCoinDialog(coinNum)
    val manager = supportFragmentManager
    AdDialogShower.showAd(
            "",
            "",
            manager,
            "",
            "",
            coinDialog,
            manager,
    )
}
