/*
 * Shows a full-screen dimmed dialog that plays a sound, scales in a content layer, pulses the
 * show-dialog button, counts down seven seconds and loads an ad into a card after three seconds.
 * The show-dialog button's clickable flag is shared state: the countdown's finish handler clicks
 * the button only while it is still clickable. The open-app path and onInitialize clear that flag,
 * as does a click on the button itself. Every exit path ends in dismissAllowingStateLoss.
 */
package app.ads2

import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.StringJoinHelper
import app.animation.createGrowPulseAnimator
import app.device.AdCoroutineHelper
import app.device.showView
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTypedDialog
import databinding.AdDialogBinding
import app.sound.SoundPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDialogFragment : BaseBindingFragment<AdDialogBinding>() {

    /**
     * Lazy, so RewardAdDialog3 is created only when the show-dialog path first runs.
     */
    private val adDialog by lazy { RewardAdDialog3() }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    /**
     * A dim of 0.8 with MATCH_PARENT height and width makes the dialog cover the whole screen.
     */
    override fun getDimAmount(): Float = 0.8f
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        SoundPlayer.play(R.raw.bus_door)
        binding.openAppButton.setOnClickListener { v -> onOpenAppClick(v) }

        lifecycleScope.launch {
            delay(200)
            binding.scaleLayer.showView()
            lifecycleScope.launch {
                // With three values and a linear interpolator, the scale goes from 0.75 to 1.1 in
                // the first 225 ms, then settles back to 1 in the next 225 ms.
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450L
                    interpolator = LinearInterpolator()
                    // Both axes get the same value, so the layer keeps its proportions while it
                    // grows.
                    addUpdateListener { binding.scaleLayer.scaleX = it.animatedValue as Float ; binding.scaleLayer.scaleY = it.animatedValue as Float }
                    start()
                }
            }
        }

        createGrowPulseAnimator(binding.showDialogButton).start()

        // When the countdown ends, the dialog button is clicked automatically.
        AdCoroutineHelper.startCountdown(
            totalSeconds = 7,
            scope = lifecycleScope,
            onTick = { sec -> binding.countdownText.text = "$sec" + StringDecoder.decode("", "") },
            onFinish = {
                if (binding.showDialogButton.isClickable) binding.showDialogButton.performClick()
                AdAnalytics.EventTracker.reportClick(getScreenName() + StringDecoder.decode("", ""))
            }
        )

        // The ad request waits three seconds. Because it runs in lifecycleScope, it is cancelled
        // if the fragment is destroyed before then.
        lifecycleScope.launch {
            delay(3000)
            loadAd()
        }
        binding.showDialogButton.setOnClickListener { v -> onShowDialogClick(v) }
    }

    private fun onOpenAppClick(v: View) {
        // Clearing clickable stops the countdown's finish handler from calling performClick after
        // the user has chosen to open the app.
        binding.showDialogButton.isClickable = false
        AdAnalytics.EventTracker.reportClick(getScreenName() + StringDecoder.decode("", ""))
        // The intent action is built from the host package name. If context is null, the safe call
        // skips startActivity.
        val intent = Intent(StringJoinHelper.join(StringBuilder(), context?.packageName, "", "")).apply {
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            addCategory(StringDecoder.decode("", ""))
        }
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    /**
     * Only when an activity is attached does it show the typed dialog and reset
     * FirstTaskStore.statusFlag. The self-dismissal after 300 ms runs either way.
     */
    override fun onInitialize() {
        binding.showDialogButton.isClickable = false
        activity?.let {
            it.showTypedDialog()
            FirstTaskStore.statusFlag = false
        }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    private fun onShowDialogClick(v: View) {
        AdAnalytics.EventTracker.reportClick(getScreenName() + StringDecoder.decode("", ""))
        // Disabling the view keeps a later tap, or the countdown finish, from showing adDialog
        // twice.
        v.isClickable = false
        // The activity's fragment manager is used, so the new dialog outlives this fragment's
        // dismissal.
        adDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        dismissAllowingStateLoss()
    }

    /**
     * Requests placement 1042 with the width from the ad_view_width dimension in pixels. On
     * success, it reveals the card, renders the ad into it, and reports showPlacement with the
     * same id and width. On timeout, the card stays hidden.
     */
    fun loadAd() {
        AdAnalytics.EventTracker.reportLoad(getScreenName() + StringDecoder.decode("", ""))
        AdManager.instance().loadAd(
            1042,
            resources.getDimension(R.dimen.ad_view_width).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    binding.cardView.showView()
                    adFlyweight.show2(requireActivity(), binding.cardView, null)
                    AdManager.instance().showPlacement(1042, resources.getDimension(R.dimen.ad_view_width).toInt())
                }
                override fun onAdTimeout() {}
            },
            lifecycleScope,
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding {
        // attachToParent is false because the fragment framework adds the returned view itself.
        return AdDialogBinding.inflate(inflater, container, false)
    }
}
