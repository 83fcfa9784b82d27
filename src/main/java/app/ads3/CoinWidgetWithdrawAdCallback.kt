/*
 * Shows the coin widget's withdraw ad once it loads, in the activity's ad container, with a
 * CoinWidgetWithdrawListener that carries on to the withdrawal. If the load times out instead, the
 * step is reported, the activity's progress dialog is closed and a toast is shown.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import android.widget.FrameLayout
import app.device.AppContext
import app.util2.StringDecoder
import app.brivelin.ToastHelper

internal class CoinWidgetWithdrawAdCallback(private val activity: CoinWidgetActivity) : AdLoadCallback {
    /**
     * 新广告加载成功的回调
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        EventTracker.reportStep(StringDecoder.decode("", ""))
        val rewardAdContainer: FrameLayout = activity.viewBinding.adContainer
        adFlyweight.show2(activity, rewardAdContainer, CoinWidgetWithdrawListener(activity))
    }

    /**
     * 新广告加载超时
     */
    override fun onAdTimeout() {
        EventTracker.reportStep(StringDecoder.decode("", ""))
        activity.dismissProgressDialog()
        ToastHelper.show("", "", AppContext)
    }
}
