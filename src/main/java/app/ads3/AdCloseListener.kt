/*
 * Handles ad events for the coin widget screen. Loading dismisses the activity's guide dialog,
 * while closing and failure are ignored.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.error.codes.BaseError

class AdCloseListener(
    private val activity: CoinWidgetActivity,
    private val flag: Boolean
) : AdEventListener {
    override fun onAdClosed() {}

    override fun onAdLoaded() = activity.guideDialog.dismissAllowingStateLoss()

    override fun onAdFailed(adError: BaseError) {}

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdArgChecker.checkArgs(
            "", "", uuid,
            "", "",
            adId, "",
            "", requestId
        )
        // A reward opens the withdraw dialog only when the listener was built with flag set, and
        // only after the argument check returns.
        if (flag) {
            CoinWidgetActivity.showWithdrawDialogFor(activity)
        }
    }
}
