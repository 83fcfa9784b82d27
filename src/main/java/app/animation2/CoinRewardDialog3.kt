/*
 * Shows a full-screen, non-cancelable reward dialog that pops in a coin icon, spins a background
 * view, counts up the awarded coins and shows the user's coin balance, while loading an ad into a
 * container. The coin amount travels through the fragment arguments from newInstance to initViews.
 * Closing goes through the overridden dismissAllowingStateLoss, which shrinks the coin icon first
 * and only then runs the base dismissal. onDismiss then posts a Coins event carrying the same
 * amount.
 */
package app.animation2

import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.UserManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.device.hideView
import app.device.roundDouble
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.interstitial.TextUpdateListener as NumberUpdateListener
import app.task.Coins
import app.util2.StringDecoder
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import databinding.DialogCoinRewardBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog3 : BaseBindingDialogFragment<DialogCoinRewardBinding>() {

    public override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() =  ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Amount counted up on screen and posted on dismiss; stays 0 until initViews reads the
     * arguments.
     */
    private var coinNum = 0

    companion object {

        fun newInstance(coinNum: Int): CoinRewardDialog3 {
            val args = Bundle().apply {
                putInt(StringDecoder.decode("", ""), coinNum)
            }
            return CoinRewardDialog3().apply {
                arguments = args
            }
        }
    }

    override fun initViews() {
        // Falls back to 0 when arguments are null, and Bundle.getInt also yields 0 for a missing
        // key.
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        // Outside touches and back presses are both blocked, which leaves the close button as the
        // user's way out.
        setCancelOnTouchOutside(false)
        isCancelable = false

        // Pop-in effect: the scale rises from 0.8 to 1.1, then settles at 1 over 500 ms.
        val coinIconAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.coinIcon.scaleX = scale
                binding.coinIcon.scaleY = scale
            }
            duration = 500
        }
        coinIconAnimator.start()

        // Runs for 3.5 s per cycle with a linear interpolator and infinite restarts, so the spin
        // keeps a steady speed with no easing at the loop point.
        ObjectAnimator.ofFloat(binding.rotateView, StringDecoder.decode("", ""), 360f).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }.start()

        lifecycleScope.launch {
            // The coroutine is bound to the fragment lifecycle, so it is cancelled if the fragment
            // is destroyed during the 250 ms wait.
            delay(250)
            showView(binding.closeButton)
            // Typed as Number so the format check below can test for Float; coinNum is an Int, so
            // the non-Float branch is always taken here.
            val number: Number = coinNum
            ValueAnimator.ofFloat(0.0f, number.toFloat()).apply {
                duration = 700
                // Number format: decimal places depend on whether the target value is a Float
                val format = StringDecoder.decode("", "") +
                        StringDecoder.decode(if (number is Float) "" else "", "") + "f"
                interpolator = AccelerateInterpolator()
                addUpdateListener(NumberUpdateListener(binding.coinCountText, format))
            }.start()
            val userInfo = UserManager.userInfo

            // With no user info, totalCoin is null, so stringArg1 becomes the text "null" and
            // stringArg2 uses 0. For example, 12345 total gold gives 1.2345 before roundDouble(2).
            val totalCoin = userInfo?.let { it.taskGold + it.cbGold }
            val stringArg1 = totalCoin.toString()
            val stringArg2 = ((totalCoin ?: 0) / 10000.0).roundDouble(2).toString()
            binding.descText.text = (getString(R.string.coin_balance_format, stringArg1, stringArg2))
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val adLoader = AdManager.adPlacement.get()
        // The ad width is the dialog_ad_width dimension truncated to whole pixels; the load is
        // tied to lifecycleScope.
        val adSize = resources.getDimension(R.dimen.dialog_ad_width).toInt()
        adLoader.loadAd(1040, adSize, 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                showView(binding.adContainer)
                adFlyweight.show2(requireActivity(), binding.adContainer, RewardAdListener(this@CoinRewardDialog3))
            }

            // On timeout nothing happens, so the ad container keeps its initial visibility.
            override fun onAdTimeout() {}
        }, lifecycleScope)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCoinRewardBinding {
        return DialogCoinRewardBinding.inflate(inflater, container, false)
    }

    /**
     * Hides the close button, shrinks the coin icon from scale 1 to 0 over 300 ms, and dismisses
     * only when that animation ends.
     */
    override fun dismissAllowingStateLoss() {
        hideView(binding.closeButton)
        val coinIconAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.coinIcon.scaleX = scale
                binding.coinIcon.scaleY = scale
            }
            duration = 300
        }

        coinIconAnimator. addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The super@ qualifier reaches the base implementation; an unqualified call would
                // re-enter this override and start another shrink.
                super@CoinRewardDialog3.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        coinIconAnimator.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The event's class name serves as the posting key, and the amount is the one read in
        // initViews.
        val event = Coins(coinNum = coinNum)
        ServiceLocator.instance.get(EventBus::class.java).post(event::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume with true, so the window flag holds after returning from other
        // screens.
        WindowHelper.setWindowFlag(requireActivity(), true)
    }

    /**
     * Keeps the dialog to reach its binding. Failure and reward both hide the ad container, while
     * load and close leave it unchanged.
     */
    private class RewardAdListener(val dialog: CoinRewardDialog3) : AdEventListener {

        override fun onAdLoaded() {}

        override fun onAdClosed() {}

        override fun onAdFailed(adError: BaseError) {
            hideView(dialog.binding.adContainer)
        }

        override fun onAdRewarded(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String) {
            hideView(dialog.binding.adContainer)
        }
    }
}
