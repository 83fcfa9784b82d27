package app.ads2

import analytics.AdAnalytics
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ads.event.AdEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.loader.AdManager
import app.ads.AdSettings
import task.ClientTaskManager
import app.brivelin.ToastHelper
import app.device.ToastUtils
import app.base.AppForegroundTracker
import app.util2.StringDecoder

class LoadingDialogFragment : Fragment() {

    suspend fun showAdAfterDelay(adFlyweight: FlyweightAd2) {
        delay(1000L)
        val activity = AppForegroundTracker.instance.currentActivity
        if (activity != null) {
            adFlyweight.show2(activity, bindingOf(this).adLayout, adTolzEventListener(this, activity))
        }
    }

	class adTolzEventListener(val dialog: LoadingDialogFragment, val activity: Activity) : AdEventListener {

		override fun onAdLoaded() {

			adDialogOf(dialog).dismissAllowingStateLoss()

			dialog.onAdShown()

			AdAnalytics.reportLoad(StringDecoder.decode("", ""))

			dialog.lifecycleScope.launch {
				delay(5000L)

				val ad2Layout = activity.resources.getDimension(R.dimen.G4687ttttGt).toInt()
				AdManager.getInstance().configureSlot(1040, ad2Layout)
				AdManager.getInstance().configureSlot(1020)

				if (!AdSettings.isAdDisabled()) {
					AdAnalytics.reportShowLoad(StringDecoder.decode("", ""))

					AdManager.getInstance().loadAd(1022, listener = tolzEventListener(dialog), scope = dialog.lifecycleScope)

				}

			}

		}

		override fun onAdFailed(adError: BaseError) {
			adDialogOf(dialog).dismissAllowingStateLoss()
			ToastHelper.show("", "", ToastUtils)
			bindingOf(dialog).clickArea.isClickable = true
		}

        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {

            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

			AdAnalytics.reportAwardLoad(StringDecoder.decode("", ""))

			val priceInfo = AdSource.getPriceInfo()

			// The task key depends on whether the combined price exceeds the threshold
			val p = if (price + (priceInfo?.price ?: 0) > 3000000L) StringDecoder.decode("", "") else StringDecoder.decode("", "")

            ClientTaskManager.getInstance().startTask(p, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))

            dialog.onInitialize()

		}

		override fun onAdClosed() {
            AdAnalytics.reportClose(StringDecoder.decode("", ""))
		}

	}


}
