/*
 * Shows a dialog whose action button copies targetUrl to the clipboard and closes, and which may
 * also show an ad inside adContainer. initViews wires both buttons, records a tracker event, and
 * calls loadAd only when all three gating checks pass. loadAd's load callback reveals the
 * container and hands it to the loaded ad. The ad's listener hides the container again on reward
 * or failure. targetUrl is read only when the button is clicked, so it just has to be set before
 * then.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import adconfig.AdConfigLib
import app.ad.EmulatorCheck
import app.ads.AdSettings
import app.base.BaseBindingDialogFragment
import app.binding.DaySelectionStore
import app.device.AppUtils
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.integrity.check.ChannelInfo
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class AdDialogFragment : BaseBindingDialogFragment<DaySelectionStore>() {
    /**
     * An unset value copies an empty string to the clipboard.
     */
    var targetUrl: String = ""

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        binding.closeButton.setOnClickListener { dismiss() }

        binding.actionButton.setOnClickListener {
            AppUtils.instance.copyToClipboard(requireContext(), targetUrl)
            
            dismiss()
        }

        // The tracker call runs on every initViews, before the ad gating and whether or not an ad
        // is requested.
        AdConfigLib.AdEventTracker.getInstance().track()
        // All three conditions must hold: the channel is enabled, the device is not an emulator
        // and ads are not disabled in settings.
        if (ChannelInfo.isEnabled() &&
            !EmulatorCheck.isEmulator() &&
            !AdSettings.isAdDisabled()) {
            loadAd()
        }
    }

    fun loadAd() {
        // The width comes from a dimension resource truncated to Int, and the second size argument
        // is passed as 0. The fragment's lifecycleScope is passed in as the scope for the load.
        AdManager.AdPlacement.getInstance().loadAd(1041,
            resources.getDimension(R.dimen.dialog_ad_width).toInt(), 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                // These early returns keep the callback from touching binding once the activity is
                // destroyed or the fragment is detaching or being removed.
                val activity = requireActivity()
                if (AppUtils.instance.isActivityDestroyed(activity)) {
                    return
                }
                if (isDetached || isRemoving) return
                // The container is made visible before show2, so the ad is placed into a shown
                // view.
                binding.adContainer.showView()
                adFlyweight.show2(activity, binding.adContainer, object : AdEventListener {
                    override fun onAdRewarded(
                        uuid: String, slotId: Int, platformId: Int,
                        adId: String, price: Long, adActivityTime: Long, requestId: String)
                    {
                        // Only uuid, adId and requestId are passed through for checking; the other
                        // slots are empty strings.
                        AdArgChecker.checkArgs(
                            "", "", uuid, "", "",
                            adId, "", "", requestId)
                        binding.adContainer.hideView()
                    }

                    override fun onAdLoaded() {

                    }

                    override fun onAdClosed() {

                    }

                    // Hiding on failure leaves no empty ad area in the dialog.
                    override fun onAdFailed(adError: BaseError) {
                        binding.adContainer.hideView()
                    }
                })
            }

            // A timeout changes no views, so the container keeps whatever visibility it already
            // had.
            override fun onAdTimeout() {

            }
        }, lifecycleScope)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DaySelectionStore {
        return DaySelectionStore.inflate(inflater, parent, false)
    }
}
