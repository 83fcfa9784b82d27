package app.ads2

import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import androidx.lifecycle.lifecycleScope
import app.device.ToastUtils
import app.brivelin.ToastHelper
import kotlinx.coroutines.launch

/**
 * Dialog for rewarded ad
 */
class RewardDialog : BaseDialogFragment<DialogRewardBinding>(DialogRewardBinding::inflate) {

    private val loadingDialog = ResultDialog()

    /**
     * Listener for ad loading
     */
    class AdLoadListener(
        private val adPlacementId: Int,
        private val dialog: RewardDialog
    ) : AdLoadCallback {

        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            EventTracker.reportStop(DialogPageBinding.build(StringBuilder(), "", ""))

            AdManager.instance.requestAd(adPlacementId)

            dialog.lifecycleScope.launch {
                dialog.loadingDialog.dismissAllowingStateLoss()
                AdManager.instance.showAd(dialog, adFlyweight, adPlacementId)
            }
        }

        override fun onAdFailed() {
            val view = dialog.loadingDialog
            view.dismissAllowingStateLoss()
            ToastHelper.show(
                "",
                "",
                ToastUtils
            )
            val binding = dialog.binding
            binding.claimButton.isClickable = true
        }
    }

}
