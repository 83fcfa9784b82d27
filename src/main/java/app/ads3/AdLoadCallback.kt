/*
 * Handles ad-loading results for a RewardDialogFragment2: a loaded ad is reported and displayed,
 * while a timeout is reported, closes the dialog and shows a toast.
 */
package app.ads3

import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import app.device.ToastUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder

internal class AdLoadCallback(
    private val fragment: RewardDialogFragment2,
) : ad.loader.AdLoadCallback {

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.EventTracker.reportStart(StringDecoder.decode("", ""))
        // requireActivity throws if the fragment is no longer attached when the ad arrives.
        adFlyweight.show2(fragment.requireActivity(), fragment.fetchBinding().root, WalletAdListener(fragment))
    }

    override fun onAdTimeout() {
        AdAnalytics.EventTracker.reportStart(StringDecoder.decode("", ""))
        fragment.notifyDialogCancel()
        ToastHelper.showToast("", "", ToastUtils)
    }

}
