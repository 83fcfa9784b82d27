/*
 * Shows a loaded reward ad in the root of RewardDialogFragment2's binding and handles its reward.
 * On reward, the dialog is dismissed, the task manager's zero time is set a day ahead, and a
 * WalletPlaceholder is handed to AdRequestHelper with the app's EventBus. The watch-video button
 * is then disabled and its animator ended. Last, a PromoDialog is shown; its dismiss listener asks
 * AdManager for ad 1020 and shows that ad in the same binding root. A load timeout shows a message
 * and dismisses the dialog, while a show failure only shows a message.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.animation2.AdRequestHelper
import app.base.ActivityCallback
import com.app.mobile.ui.core.R
import app.device.ToastUtils
import app.device.truncateToHour
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder

class WalletAdShowListener(private val fragment: RewardDialogFragment2) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        // The dialog is dismissed before the ad is shown, and the reward path dismisses it again.
        fragment.notifyDialogDismiss()
        adFlyweight.show2(fragment.requireActivity(), RewardDialogFragment2.fetchBinding(fragment).root, object :
            AdEventListener {
            override fun onAdLoaded() {
            }

            override fun onAdFailed(adError: BaseError) {
                ToastHelper.showMessage("",
                    "", ToastUtils)
            }

            override fun onAdRewarded(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("",
                    "", uuid, "", "", adId, "", "", requestId)
                fragment.notifyDialogDismiss()
                // 24 * 60 * 60 * 1000 is computed as an Int, 86,400,000, which is well below Int's
                // limit. It is then added to the truncated server time.
                CompositeTaskManager.zeroTime = truncateToHour(ServerClock.serverTimeMillis()) + 24 * 60 * 60 * 1000
                val event = WalletPlaceholder()
                AdRequestHelper.requestAd("",
                    "",
                    WalletPlaceholder::class.java.name,
                    ServiceLocator.get(EventBus::class.java),
                    WalletPlaceholder::class.java.name,
                    event, 0)
                RewardDialogFragment2.fetchBinding(fragment).watchVideoButton.setImageResource(R.drawable.Ehhh0Ehh652)
                RewardDialogFragment2.fetchBinding(fragment).watchVideoButton.isEnabled = false
                // A disabled button takes no clicks, so the watch-video action can't be started
                // again from this binding while it stays disabled.
                fragment.animator.end()
                val b = PromoDialog()
                b.dismissListener = object : ActivityCallback {
                    override fun onActivity(activity: FragmentActivity) {
                        AdManager.getInstance().showAd(1020,
                            callback = object : AdLoadCallback {
                                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                    // This ad is shown with a null listener, so its failures and
                                    // rewards get no handling here. Its onAdTimeout is also left
                                    // empty.
                                    adFlyweight.show2(activity, RewardDialogFragment2.fetchBinding(fragment).root, null)
                                }

                                override fun onAdTimeout() {
                                }
                            }, scope = fragment.lifecycleScope)
                    }
                }
                b.show(fragment.requireActivity().supportFragmentManager, StringDecoder.decode("",
                    ""))
            }

            override fun onAdClosed() {
            }
        })
    }

    override fun onAdTimeout() {
        ToastHelper.showMessage("",
            "", ToastUtils)
        fragment.notifyDialogDismiss()
    }
}
