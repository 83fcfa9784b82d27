/*
 * Runs a reward screen with two parts: a pulsing grid of task boxes backed by RewardViewModel, and
 * a wheel layout inflated into the main layout's frame container. A tap on the pulsing content
 * plays a short pop, waits out an eight-second timed animation, then plays a sound, fades in one
 * of three images and runs animationView, whose end grants free times and opens a task dialog. The
 * wheel part reads a stored spin count, asks AdShowModel to show an ad first, and runs
 * startSpinLogic only when the click event arrives from that view model. wheelBinding is valid
 * only between onCreateView and onDestroyView, and spinAnimator must be built by setupAnimator
 * before anything starts it.
 */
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
import app.ad.AdDialogShower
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
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskDialog
import kotlin.math.exp
import kotlin.random.Random
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import app.base.ActivityCallback
import app.error.codes.BaseError
import com.b.w.mobile.databinding.FragmentPwheelBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PrizeWheelFragment : ViewBindingFragment<MainItemBinding>(), TimesProvider, TimesListener {

    private val rewardViewModel by viewModels<RewardViewModel>()
    /**
     * Start angle for the timed animation; it is overwritten with the end angle after each run, so
     * the next run starts where the last one ended.
     */
    private var currentAngle = -45f
    private val adapter by lazy {
        TreasureBoxAdapter(requireContext(), this)
    }
    val puzzleStore by lazy {
        PuzzleStore()
    }
    /**
     * Cleared when a tap starts the sequence, and set back to true once the task dialog either
     * rewards or closes without a reward.
     */
    private var canSpin = true
    /**
     * Idle pulse that scales contentLayout 1 → 1.2 → 1 in 1300 ms; lazy, so binding exists by the
     * time setupViews first starts it.
     */
    private val animator: ValueAnimator by lazy {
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

                // Restarting from the end callback makes the pulse loop with no repeat count set.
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

    /**
     * Returns a background resource chosen by backgroundRes from the item's status, not a count;
     * index must lie within adapter.items or the list access throws.
     */
    override fun getTimesAt(index: Int): Int {
        return adapter.backgroundRes(adapter.items[index].status)
    }

    /**
     * Only the dialog's reward callback unlocks the task at index; closing the dialog without a
     * reward does not unlock it here.
     */
    override fun onTimesNeeded(index: Int) {
        AdAnalytics.report(StringDecoder.decode("", ""))
        val dialog = createTaskDialog(StringDecoder.decode("", "")).apply {
            setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    rewardViewModel.unlockTask(index)
                }

            })
        }
        val manager = childFragmentManager
        AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * The top margin adds the status bar height to the dimension so imageFive sits below the bar;
     * left and right share one dimension and bottom is zero.
     */
    override fun setupViews() {
        (binding.imageFive.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.KuKuu2794uu).toInt(),
            (resources.getDimension(R.dimen.Aaa4Aaa703a) + WindowHelper.getStatusBarHeight(requireContext())).toInt(),
            resources.getDimension(R.dimen.KuKuu2794uu).toInt(),
            0
        )
        // spanCount goes to the decoration while the layout manager gets the literal 4; keep both
        // in step when changing the column count.
        val spanCount = 4
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridBitmapDecoration(requireContext(), spanCount, this))
        // repeatOnLifecycle(STARTED) cancels collection when the fragment drops below STARTED and
        // starts it again on return, so the adapter gets the current task states each time.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rewardViewModel.taskStatesFlow.collect {
                    adapter.setItems(it, true)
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
        // launchWhenResumed suspends this collector while the fragment is not resumed, so checkbox
        // updates wait for the next resume.
        lifecycleScope.launchWhenResumed {
            rewardViewModel.claimedFlow.collect {
                binding.checkBox.isChecked = it
            }
        }
        // The pulse starts before tasks are prepared; prepareTasks is called again after each
        // timed run.
        animator.start()
        rewardViewModel.prepareTasks()
        binding.contentLayout.setOnClickListener {
            AdAnalytics.report(StringDecoder.decode("", ""))
            // A count of zero stops the sequence with a toast and leaves the pulse running.
            if (rewardViewModel.increaseTimesFlow.value == 0) {
                ToastHelper.show("", "", AppContext)
                return@setOnClickListener
            }
            // Stops the idle pulse so it does not compete with the pop animation for scaleX and
            // scaleY.
            animator.cancel()
            canSpin = false

            // 400 ms pop with the same 1 → 1.2 → 1 scale; contentLayout is made unclickable right
            // away, so taps during the pop are ignored.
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
                        // Clickability returns when the pop ends, before the eight-second
                        // animation starts.
                        binding.contentLayout.isClickable = true
                        // The end angle is fixed at 0, so each run goes from currentAngle to 0:
                        // the first from -45 to 0, later ones from 0 to 0.
                        val randAngle = 0f
                        // Wheel spin that slows down exponentially towards its end
                        ValueAnimator.ofFloat(currentAngle, randAngle).apply {
                            duration = 8000
                            // Maps time t to 1 − e^(−5t): t = 0.2 gives about 0.63, t = 0.5 about
                            // 0.92, t = 1 about 0.993, so most of the change happens in the first
                            // fifth.
                            interpolator = TimeInterpolator { input ->
                                (exp(-5 * input) * -1 + 1).toFloat()
                            }
                            // Only the end callback is attached and no update listener is added,
                            // so this animator acts as an eight-second wait before the result
                            // steps.
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    currentAngle = randAngle
                                    // Random.nextInt(3) yields 0, 1 or 2, giving each of the three
                                    // sounds an equal chance.
                                    val randomSound = when (Random.nextInt(3)) {
                                        0 -> R.raw.arewaedAa221
                                        1 -> R.raw.AaaaaeeAa349
                                        else -> R.raw.awwA6018Aa
                                    }
                                    SoundPlayer.play(randomSound)
                                    // Fades one of three images from transparent to opaque over
                                    // 1000 ms, chosen independently of the sound.
                                    when (Random.nextInt(3)) {
                                        0 -> binding.imageFour
                                        1 -> binding.imageThree
                                        else -> binding.imageSix
                                    }.run {
                                        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                                            duration = 1000
                                        }.start()
                                    }
                                    // Tasks are refreshed before animationView starts; its end
                                    // listener below continues the sequence.
                                    rewardViewModel.prepareTasks()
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
        // Registered once in setupViews, so every completed animationView run grants free times,
        // plays a sound and opens a task dialog.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.hideView()
                rewardViewModel.addFreeTimes()
                SoundPlayer.play(R.raw.Aaaaa6589Aa)
                val dialog = createTaskDialog(StringDecoder.decode("", "")).apply {
                    // reward is local to each dialog, so the close callback can tell a rewarded
                    // close from a plain one; either way canSpin ends up true.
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
                AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Forwards every toggle to the view model, while claimedFlow writes values back to the
        // same box.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            rewardViewModel.setClaimed(isChecked)
        }
        // The placement load waits until the fragment is resumed and reports through
        // AdFlyweightListener, which shows the loaded ad in the wheel's adContainer.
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
        return MainItemBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy puzzleStore here creates it if nothing used it before release.
        puzzleStore.release()
    }

    override fun onPause() {
        super.onPause()
        puzzleStore.pause()
    }

    override fun onResume() {
        super.onResume()
        // Passing false unlocks orientation each time this screen resumes.
        WindowHelper.setOrientationLocked(requireActivity(), false)
    }

    /**
     * Backing field for the wheel layout; reading wheelBinding while this is null throws
     * NullPointerException.
     */
    private var _wheelBinding: FragmentPwheelBinding? = null
    private val wheelBinding get() = _wheelBinding!!

    /**
     * Twelve distinct entries, so each segment spans 360 / 12 = 30 degrees in startSpinLogic;
     * entries must stay distinct because the chosen index is found with indexOf.
     */
    private val wheelItems = listOf("Better luck next time", "100\nCoins", "50\nCoins", "500\nCoins", "10\nSpins", "1GB\nData", "25\nPoints", "1000\nCoins", "5GB\nData", "100\nPoints", "200\nChance", "200\nCoins")
    private val colors = listOf(-0x7f454546, -0xfc992, -0x3333314, -0xff8327, -0xffd47e)
    private var currentRotation = 0f
    /**
     * Re-read from stored config on every access, defaulting to 0, rather than cached.
     */
    private val totalSpins get() = app.device.getRC("total_spins", 0)

    private var adShown = false
    private lateinit var spinAnimator: ValueAnimator

    /**
     * True while wheelView does not report spinning; gates the idle restart in
     * AnimatorEndListener.
     */
    private val isWheelIdle: Boolean get() = !wheelBinding.wheelView.isSpinning

    // Variabel untuk ViewModel iklan
    private val adViewModel: AdShowModel by viewModels()
    /**
     * Filled by the banner callback in loadAd; null until that callback runs, and passed as is to
     * showAdEvent and loadAdCallback.
     */
    private var adFlyweight: FlyweightAd2? = null

    /**
     * The main binding must be assigned first because the wheel layout is inflated into its
     * frameContainer and attached there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        _wheelBinding = FragmentPwheelBinding.inflate(inflater, binding.frameContainer, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupAnimator must run first because spinAnimator is lateinit and FragmentReadyCallback
        // and startSpinLogic both start it.
        setupAnimator()
        setupWheel()
        setupClickListeners()
        setupObservers()
        loadAd()

        // Remote flag, default false, wrapped in a BooleanRef that FragmentReadyCallback reads
        // when its callback fires.
        val autoClickPostActivity = Ref.BooleanRef().apply {
            element = app.device.getRC("auto_click_post_activity", false)
        }

        // Mulai alur dengan memuat iklan
        adViewModel.loadAdCallback(requireActivity(), adFlyweight, AdFlyweightListener(this), FragmentReadyCallback(this, autoClickPostActivity))
    }

    private fun setupAnimator() {
        // Idle rotation of one full turn over 5000 ms with the default interpolator; each update
        // copies the value into currentRotation so a spin can continue from the current angle.
        spinAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 5000
            addUpdateListener {
                currentRotation = it.animatedValue as Float
                wheelBinding.wheelView.rotation = currentRotation
            }
            // The end listener restarts this animator after a pause while the wheel is idle.
            addListener(AnimatorEndListener(this@PrizeWheelFragment, this))
        }
    }

    private fun setupWheel() {
        wheelBinding.wheelView.setItems(wheelItems)
        wheelBinding.wheelView.setColors(colors)
        // Shows the count read at setup; startSpinLogic writes later values into the same text.
        wheelBinding.totalSpinsTxt.text = totalSpins.toString()
    }

    private fun setupClickListeners() {
        wheelBinding.spinButton.setOnClickAfterAd {
            // A positive count asks the view model to show an ad; the spin itself starts only when
            // onEventClicked emits.
            if (totalSpins > 0) {
                // Tampilkan iklan dulu
                adViewModel.showAdEvent(adFlyweight, 15)
            } else {
                snack("Tidak memiliki spin.")
            }
        }
    }

    private fun setupObservers() {
        // launchWhenStarted suspends these collectors while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            // Observer untuk event klik
            adViewModel.onEventClicked.collect {
                startSpinLogic()
            }
        }

        lifecycleScope.launchWhenStarted {
            // Observer untuk state UI berdasarkan klien iklan
            adViewModel.clientFlow.collectLatest { client ->
                wheelBinding.loadIndicator.isVisible = client == AdClient.Loading
                wheelBinding.vikitik.isVisible = client != AdClient.Loading && client is AdClient.None
                wheelBinding.premiumIcon.root.isVisible = client == AdClient.Premium
            }
        }
    }

    private fun loadAd() {
        // Banner loading is excluded while the client is still Loading; the callback stores the
        // loaded ad in adFlyweight.
        app.ui.dynamic.futils.loadBannerAd(wheelBinding.adContainer, exclude = { adViewModel.clientFlow.value == AdClient.Loading }) { adFlyweight = it }
    }

    private fun startSpinLogic() {
        // Events arriving mid-spin return here, so they do not decrement the count again.
        if (wheelBinding.wheelView.isSpinning) {
            return
        }
        // Decrement spins dan simpan
        app.device.calculateRC("total_spins") {
            // A missing value counts as 0 and becomes -1; the lambda shows the new value and
            // returns it.
            val newValue = (it?.toInt() ?: 0) - 1
            wheelBinding.totalSpinsTxt.text = newValue.toString()
            newValue
        }

        // Pilih hadiah dan mulai animasi putar
        val selectedReward = wheelItems.random()
        val selectedRewardIndex = wheelItems.indexOf(selectedReward)
        val randomAngle = (selectedRewardIndex * (360f / wheelItems.size))
        // Adds five full turns to the segment angle: from 120° with index 3 the target is 120 +
        // 1800 + 90 = 2010°. setFloatValues replaces the 0–360 range for all later starts,
        // including the idle restart.
        val executeRotation = currentRotation + 360 * 5 + randomAngle
        spinAnimator.setFloatValues(currentRotation, executeRotation)
        spinAnimator.start()
        wheelBinding.wheelView.setSpinning(true)
    }

    /**
     * Holds the fragment and reads wheelBinding in each callback, so callbacks must arrive while
     * the view exists.
     */
    class AdFlyweightListener(private val fragment: PrizeWheelFragment) : AdLoadCallback {
        /**
         * Shows adContainer before handing it to show2, and hides it again on failure or after a
         * reward.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            // Tampilkan container-nya dulu
            showView(fragment.wheelBinding.adContainer)

            // Tampilkan iklan di dalam container
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.wheelBinding.adContainer,
                object : AdEventListener {
                    override fun onAdClosed() {
                    }

                    override fun onAdLoaded() {
                    }

                    override fun onAdFailed(adError: BaseError) {
                        hideView(fragment.wheelBinding.adContainer)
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
                        hideView(fragment.wheelBinding.adContainer)
                    }
                }
            )
        }

        /**
         * A timeout leaves the container as it was.
         */
        override fun onAdTimeout() {
        }
    }

    class FragmentReadyCallback(
        private val fragment: PrizeWheelFragment,
        private val autoClick: Ref.BooleanRef
    ) : ActivityCallback {
        /**
         * Starts the idle rotation, marks adShown and, when the remote flag is on, waits 700 ms
         * and clicks spinButton only if autoSwitch is still checked at that moment.
         */
        override fun onActivity(activity: FragmentActivity) {
            fragment.spinAnimator.start()
            fragment.adShown = true
            if (autoClick.element) fragment.lifecycleScope.launch {
                delay(700)
                if (fragment.wheelBinding.autoSwitch.isChecked) fragment.wheelBinding.spinButton.performClick()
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
        /**
         * Waits 2600 ms and restarts only if the wheel is idle at that point.
         */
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
        // spinAnimator and the button adapter are released before _wheelBinding is cleared, since
        // both are reached through the binding.
        spinAnimator.cancel()
        wheelBinding.spinButton.adapter.dispose()
        _wheelBinding = null
    }
}
