package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdManager
import ads.event.AdEvent
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.device.ToastUtils
import app.device.hideView
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createDefaultDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardDialog {

    object AdViewProvider : () -> BaseBindingDialogFragment<*> {
        override fun invoke(): BaseBindingDialogFragment<*> = createDefaultDialog()
    }

    val loadAdTask: suspend CoroutineScope.() -> FlyweightAd2 = { loadAd() }

    val loadFallbackAdTask: suspend CoroutineScope.() -> FlyweightAd2 = { loadFallbackAd() }

    class AdCallback(val dialog: RewardDialog) : AdEventListener {
        override fun onAdLoaded() {
            dialog.rewardDialog.dismissAllowingStateLoss()

            dialog.markLaunched()

            EventTracker.instance.reportResume(eventKey = StringDecoder.decode("", ""))

            dialog.lifecycleScope.launch {
                AdManager.instance.showBanner(
                    scenario = 1040,
                    bottomMargin = dialog.resources.getDimension(R.dimen.banner_bottom_margin).toInt(),
                )
            }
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
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventTracker.instance.reportClick(eventKey = StringDecoder.decode("", ""))
            FirstTaskStore.config = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        }

        override fun onAdClosed() {
            EventTracker.instance.reportStart(eventKey = StringDecoder.decode("", ""))
        }

        override fun onAdFailed(adError: BaseError) {
            dialog.rewardDialog.dismissAllowingStateLoss()

            ToastHelper.show(message = "", context = "", errorCode = ToastUtils)

            dialog.binding.clickableView.isClickable = true
        }
    }

    class ScaleUpdateListener(private val dialog: RewardDialog, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            dialog.binding.layer.scaleX = animator.animatedValue as Float

            dialog.binding.layer.scaleY = animator.animatedValue as Float
        }
    }

    class CountdownTextUpdater(private val dialog: RewardDialog) : (Int) -> Unit {
        override fun invoke(remaining: Int) {
            if (remaining == 0) {
                hideView(dialog.binding.countdownText)
            } else {
                // 整数倒计时显示
                dialog.binding.countdownText.text = remaining.toString() + StringDecoder.decode("", "")
            }
        }
    }

    class ClickIfClickable(private val dialog: RewardDialog) : () -> Unit {
        override fun invoke() {
            val clickableView = dialog.binding.clickableView

            if (clickableView.isClickable) {
                clickableView.performClick()
            }
        }
    }
}
