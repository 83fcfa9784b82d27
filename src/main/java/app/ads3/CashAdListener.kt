/*
 * Handles the result of an ad load for a CoinHomeFragment. A loaded ad is shown in the fragment's
 * ad container with the fragment's watch-ad callback. A timeout calls the fragment's
 * notifyDialogCancel and shows a toast. Both cases first report a tracking event.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import app.device.ToastUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder

class CashAdListener(private val fr: CoinHomeFragment) : AdLoadCallback {

    override fun onAdLoaded(ad: FlyweightAd2) {
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        // 显示广告在特定容器里
        ad.show2(fr.requireActivity(), fr.binding.adContainer, fr.WatchAdCallback())
    }

    override fun onAdTimeout() {
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        fr.notifyDialogCancel()
        ToastHelper.showToast("", "", ToastUtils)
    }
}
