package com.app.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.base.ActivityCallback
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import com.b.w.mobile.databinding.FragmentPwheelBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PrizeWheelFragment : Fragment() {
    private var _binding: FragmentPwheelBinding? = null
    private val binding get() = _binding!!

    private val wheelItems = listOf("Better luck next time", "100\nCoins", "50\nCoins", "500\nCoins", "10\nSpins", "1GB\nData", "25\nPoints", "1000\nCoins", "5GB\nData", "100\nPoints", "200\nChance", "200\nCoins")
    private val colors = listOf(-0x7f454546, -0xfc992, -0x3333314, -0xff8327, -0xffd47e)
    private var currentRotation = 0f
    private val totalSpins by lazy { app.device.getRC("total_spins", 0) }

    private var adShown = false
    private lateinit var spinAnimator: ValueAnimator

    private val isWheelIdle: Boolean get() = !binding.wheelView.isSpinning

    // Variabel untuk ViewModel iklan
    private val adViewModel: AdShowModel by viewModels()
    private var adFlyweight: FlyweightAd2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPwheelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupAnimator()
        setupWheel()
        setupClickListeners()
        setupObservers()
        loadAd()

        val autoClickPostActivity = Ref.BooleanRef().apply {
            element = app.device.getRC("auto_click_post_activity", false)
        }

        // Mulai alur dengan memuat iklan
        adViewModel.loadAdCallback(requireActivity(), adFlyweight, AdFlyweightListener(this), FragmentReadyCallback(this, autoClickPostActivity))
    }

    private fun setupAnimator() {
        spinAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 5000
            addUpdateListener {
                currentRotation = it.animatedValue as Float
                binding.wheelView.rotation = currentRotation
            }
            addListener(AnimatorEndListener(this@PrizeWheelFragment, this))
        }
    }

    private fun setupWheel() {
        binding.wheelView.setItems(wheelItems)
        binding.wheelView.setColors(colors)
        binding.totalSpinsTxt.text = totalSpins.toString()
    }

    private fun setupClickListeners() {
        binding.spinButton.setOnClickAfterAd {
            if (totalSpins > 0) {
                // Tampilkan iklan dulu
                adViewModel.showAdEvent(adFlyweight, 15)
            } else {
                snack("Tidak memiliki spin.")
            }
        }
    }

    private fun setupObservers() {
        lifecycleScope.launchWhenStarted {
            // Observer untuk event klik
            adViewModel.onEventClicked.collect {
                startSpinLogic()
            }
        }

        lifecycleScope.launchWhenStarted {
            // Observer untuk state UI berdasarkan klien iklan
            adViewModel.clientFlow.collectLatest { client ->
                binding.loadIndicator.isVisible = client == AdClient.Loading
                binding.vikitik.isVisible = client != AdClient.Loading && client is AdClient.None
                binding.premiumIcon.root.isVisible = client == AdClient.Premium
            }
        }
    }

    private fun loadAd() {
        app.ui.dynamic.futils.loadBannerAd(binding.adContainer, exclude = { adViewModel.clientFlow.value == AdClient.Loading }) { adFlyweight = it }
    }

    private fun startSpinLogic() {
        if (binding.wheelView.isSpinning) {
            return
        }
        // Decrement spins dan simpan
        app.device.calculateRC("total_spins") {
            val newValue = (it?.toInt() ?: 0) - 1
            binding.totalSpinsTxt.text = newValue.toString()
            newValue
        }

        // Pilih hadiah dan mulai animasi putar
        val selectedReward = wheelItems.random()
        val selectedRewardIndex = wheelItems.indexOf(selectedReward)
        val randomAngle = (selectedRewardIndex * (360f / wheelItems.size))
        val executeRotation = currentRotation + 360 * 5 + randomAngle
        spinAnimator.setFloatValues(currentRotation, executeRotation)
        spinAnimator.start()
        binding.wheelView.setSpinning(true)
    }

    class AdFlyweightListener(private val fragment: PrizeWheelFragment) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            // Tampilkan container-nya dulu
            showView(fragment.binding.adContainer)

            // Tampilkan iklan di dalam container
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                object : AdEventListener {
                    override fun onAdClosed() {
                    }

                    override fun onAdLoaded() {
                    }

                    override fun onAdFailed(adError: BaseError) {
                        hideView(fragment.binding.adContainer)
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
                        AdArgChecker.checkArgs(
                            "", "", uuid, "", "", adId, "", "", requestId
                        )
                        hideView(fragment.binding.adContainer)
                    }
                }
            )
        }

        override fun onAdTimeout() {
        }
    }

    class FragmentReadyCallback(
        private val fragment: PrizeWheelFragment,
        private val autoClick: Ref.BooleanRef
    ) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            fragment.spinAnimator.start()
            fragment.adShown = true
            if (autoClick.element) fragment.lifecycleScope.launch {
                delay(700)
                if (fragment.binding.autoSwitch.isChecked) fragment.binding.spinButton.performClick()
            }
        }
    }

    class AnimatorEndListener(
        private val fragment: PrizeWheelFragment,
        private val animator: ValueAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            fragment.lifecycleScope.launch {
                // jeda sebelum animasi diulang
                delay(2600)
                if (fragment.isWheelIdle) animator.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        spinAnimator.cancel()
        binding.spinButton.adapter.dispose()
        _binding = null
    }
}
