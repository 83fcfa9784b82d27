package com.app.mobile.ui.pwheel

import ad.listener.AdAnalytics
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.AdDialogLauncher
import app.animation2.RewardClosedListener
import app.animation2.RewardListener
import app.base.ViewBindingFragment
import app.device.AppContext
import app.device.hideView
import app.device.showView
import app.brivelin.ToastHelper
import app.sound.PuzzleStore
import app.sound.SoundPlayer
import app.reward.GridBitmapDecoration
import app.reward.RewardViewModel
import app.reward.TimesListener
import app.reward.TimesProvider
import app.ui.binding.MainItemBinding
import app.util2.StringDecoder
import app.window.getStatusBarHeight
import app.window.setOrientationLock
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createBaseRewardDialog
import kotlin.math.exp
import kotlin.random.Random

class PrizeWheelFragment : ViewBindingFragment<MainItemBinding>(), TimesProvider, TimesListener {

    private val rewardViewModel by viewModels<RewardViewModel>()
    private var currentAngle = -45f
    private val adapter by lazy {
        TreasureBoxAdapter(requireContext(), this)
    }
    val puzzleStore by lazy {
        PuzzleStore()
    }
    private var canSpin = true
    private val animator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.contentLayout.scaleX = it.animatedValue as Float
                binding.contentLayout.scaleY = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    animator.apply {
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    override fun getTimesAt(index: Int): Int {
        return adapter.layoutForTimes(adapter.items[index].times)
    }

    override fun onTimesNeeded(index: Int) {
        AdAnalytics.report(StringDecoder.decode("", ""))
        val dialog = createBaseRewardDialog(StringDecoder.decode("", "")).apply {
            setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    rewardViewModel.unlockTask(index)
                }

            })
        }
        val manager = childFragmentManager
        AdDialogLauncher.show("", "", manager, "", "", dialog, manager)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupViews() {
        (binding.imageFive.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.KuKuu2794uu).toInt(),
            (resources.getDimension(R.dimen.Aaa4Aaa703a) + requireContext().getStatusBarHeight()).toInt(),
            resources.getDimension(R.dimen.KuKuu2794uu).toInt(),
            0
        )
        val spanCount = 4
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridBitmapDecoration(requireContext(), spanCount, this))
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rewardViewModel.progressFlow.collect {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rewardViewModel.increaseTimesFlow.collect {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            rewardViewModel.claimedFlow.collect {
                binding.checkBox.isChecked = it
            }
        }
        animator.start()
        rewardViewModel.prepareTasks()
        binding.contentLayout.setOnClickListener {
            AdAnalytics.report(StringDecoder.decode("", ""))
            if (rewardViewModel.increaseTimesFlow.value == 0) {
                ToastHelper.show("", "", AppContext)
                return@setOnClickListener
            }
            animator.cancel()
            canSpin = false

            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
                binding.contentLayout.isClickable = false
                addUpdateListener {
                    binding.contentLayout.scaleX = it.animatedValue as Float
                    binding.contentLayout.scaleY = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.contentLayout.isClickable = true
                        val randAngle = 0f
                        // Wheel spin that slows down exponentially towards its end
                        ValueAnimator.ofFloat(currentAngle, randAngle).apply {
                            duration = 8000
                            interpolator = TimeInterpolator { input ->
                                (exp(-5 * input) * -1 + 1).toFloat()
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    currentAngle = randAngle
                                    val randomSound = when (Random.nextInt(3)) {
                                        0 -> R.raw.arewaedAa221
                                        1 -> R.raw.AaaaaeeAa349
                                        else -> R.raw.awwA6018Aa
                                    }
                                    SoundPlayer.play(randomSound)
                                    when (Random.nextInt(3)) {
                                        0 -> binding.imageFour
                                        1 -> binding.imageThree
                                        else -> binding.imageSix
                                    }.run {
                                        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                                            duration = 1000
                                        }.start()
                                    }
                                    rewardViewModel.prepareAnimations()
                                    binding.animationView.playAnimation()
                                    binding.animationView.showView()
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                            })
                        }.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            }.start()
        }
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.hideView()
                rewardViewModel.addFreeTimes()
                SoundPlayer.play(R.raw.Aaaaa6589Aa)
                val dialog = createBaseRewardDialog(StringDecoder.decode("", "")).apply {
                    var reward = false
                    setOnRewardListener(object : RewardListener {
                        override fun onReward() {
                            reward = true
                            canSpin = true
                        }
                    })
                    setOnRewardClosed(RewardClosedListener {
                        if (!reward) {
                            canSpin = true
                        }
                    })
                }
                val manager = childFragmentManager
                AdDialogLauncher.show("", "", manager, "", "", dialog, manager)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            rewardViewModel.setClaimed(isChecked)
        }
        lifecycleScope.launchWhenResumed {
            AdManager.AdPlacement.instance().load(
                1040,
                resources.getDimension(R.dimen.G4687ttttGt).toInt(),
                0,
                AdFlyweightListener(this@PrizeWheelFragment),
                lifecycleScope
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MainItemBinding {
        return MainItemBinding.inflateWithParent(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        puzzleStore.release()
    }

    override fun onPause() {
        super.onPause()
        puzzleStore.pause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setOrientationLock(false)
    }
}
