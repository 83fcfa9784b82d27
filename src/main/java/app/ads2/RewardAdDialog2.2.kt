package app.ads2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.AppConfigManager
import app.base.AppForegroundTracker
import app.base.BaseDialogActivity
import app.databinding.RewardAdBinding
import app.device.ToastUtils
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.loading.SpinnerDialog
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTypedDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog2 :
    BaseBindingFragment<RewardAdBinding>() {
    val progressDialog: SpinnerDialog by lazy { LoadingDialogFactory() }
    val adLoadingDialog by lazy { ViewSupplier() }
    override fun initViews() {
        setCancelOnTouchOutside(false)
        isCancelable = false
        val limits = AppConfigManager.instance.limits
        val value = limits.value
        if (value % 100 == 0) {
            binding.amountView.setAmount((value / limits.divisor).toString(), false)
        } else {
            binding.amountView.setAmount((value.toFloat() / limits.divisor).toString(), false)
        }
        if (value == 6660) {
            SoundPlayer.play(R.raw.special_reward_sound)
        }
        lifecycleScope.launch {
            delay(500)
            showView(binding.fadeTarget)
            val animator = ValueAnimator.ofFloat(0.2f, 1f)
            animator.setDuration(150)
            animator.addUpdateListener {
                binding.fadeTarget.alpha = animator.animatedValue as Float
            }
            animator.addListener(LaunchAnimatorListener(this@RewardAdDialog2))
            animator.start()
        }

        binding.actionButton.setOnClickListener {
            onButtonClick(it)
        }
        setCancelOnTouchOutside(false)
        isCancelable = false
    }

    private fun onButtonClick(view: View) {
        view.isClickable = false
        createPulseAnimator(binding.actionIcon).cancel()
        hideView(binding.hideTarget)
        lifecycleScope.launch {
            delay(1000)
            loadRewardAd()
            delay(1500)
            showFallbackAd()
        }
    }

    override fun onInitialize() {
        val adRecord = FirstTaskStore.loadAdRecord()
        val s = if ((adRecord?.price ?: 0) > 3000000) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val serverTaskManager = CompositeTaskManager.serverTaskManager
        serverTaskManager.log(s, FirstTaskStore.config)
        lifecycleScope.launch {
            delay(100)
            AdPlacement.getTrackingConfig().log()
        }
        startActivityForResult(Intent(requireActivity(), AdActivity2::class.java), 1012)
    }

    fun finishHostActivity() {
        val currentActivity =
            AppForegroundTracker.getTrackerLazy().currentActivity
        if (currentActivity is BaseDialogActivity || currentActivity == null) {
            return
        }
        currentActivity.finish()
    }


    fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1f, 1.1f)
        animator.addUpdateListener {
            val scale = animator.getAnimatedValue() as Float
            for (view in buttonViews) {
                view.scaleX = scale
                view.scaleY = scale
            }
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE;
        animator.duration = 500
        return animator
    }

    fun loadRewardAd() {
        AdAnalytics.EventTracker.getInstance()
            .reportLoad(screenName + StringDecoder.decode("", ""))
        AdManager.getTrackingConfig().loadAd(
            1023,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    adCallbackReceived = true
                    progressDialog.dismissAllowingStateLoss()
                    AdAnalytics.EventTracker.getInstance().reportSuccess(
                        screenName + StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    val currentActivity =
                        AppForegroundTracker.getTrackerLazy().currentActivity
                    if (currentActivity != null) {
                        if (!fallbackShown) {
                            val container = binding.adContainer
                            ad.show2(currentActivity, container, AdClosedListener2(this@RewardAdDialog2))
                        }
                    }
                }

                override fun onAdTimeout() {
                    adCallbackReceived = true
                    progressDialog.dismissAllowingStateLoss()
                    binding.actionButton.setClickable(true)
                    if (!fallbackShown) {
                        showFallbackAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }

    fun showFallbackAd() {
        finishHostActivity()
        fallbackShown = true
        val supportFragmentManager = requireActivity().supportFragmentManager
        adLoadingDialog.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
        lifecycleScope.launch {
            delay(300)
            binding.adContainer.makeInvisible()
        }
        AdAnalytics.EventTracker.getInstance()
            .reportLoad(screenName + StringDecoder.decode("", ""))
        AdManager.getTrackingConfig().loadAd(
            2002,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    AdAnalytics.EventTracker.getInstance().reportSuccess(
                        screenName + StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    AdManager.getTrackingConfig().trackAd(1024)
                    AdManager.getTrackingConfig().trackAd(1012)
                    lifecycleScope.launch {
                        delay(300)
                        adLoadingDialog.dismissAllowingStateLoss()
                        delay(100)
                        ad.showTop(this@RewardAdDialog2)
                    }
                }

                override fun onAdTimeout() {
                    adLoadingDialog.dismissAllowingStateLoss()
                    ToastHelper.showToast(
                        "",
                        "",
                        ToastUtils
                    )
                    binding.actionButton.setClickable(true)
                    AdManager.getTrackingConfig().trackAd(1020)
                    startActivityForResult(
                        Intent(requireActivity(), AdActivity2::class.java),
                        1012
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val dimAmount: Float
        get() = 0f
    override val gravity: Int
        get() = 48

    override val screenName: String
        get() = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1012 && resultCode == 1012) {
            val activity = requireActivity()
            showTypedDialog(activity)
            lifecycleScope.launch {
                delay(300)
                dismissAllowingStateLoss()
            }
        }
    }

    var adCallbackReceived: Boolean = false
    var fallbackShown: Boolean = false

}
