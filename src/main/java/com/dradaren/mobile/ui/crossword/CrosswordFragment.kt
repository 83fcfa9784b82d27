/*
 * Crossword screen that ties a view model's flows to two lists and a crossword view, and turns
 * taps and ad results back into view model calls. The setup step wires the adapters and starts one
 * collector per flow before it seeds play times and asks for the first page. A tap on the word
 * list goes to consume: the crossword view's match entry opens a task dialog that reveals the
 * answer once, and any other entry shakes a tile and plays a sound. When the crossword view
 * finishes its right-answer animation, or a rewarded ad pays out, loadPage runs again and starts
 * the next round.
 */
package com.dradaren.mobile.ui.crossword

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ad.AdDialogShower
import app.animation2.RewardListener
import app.bank.BankSeeder
import app.base.ActivityCallback
import app.base.ItemConsumer
import app.base.ViewBindingFragment
import databinding.CrosswordBinding
import app.crossword.CrosswordViewModel
import app.crossword.PlayTimes
import app.crossword.WordAdapter
import app.device.AppContext
import app.window.WindowHelper
import app.device.hideView
import app.device.showView
import app.brivelin.ToastHelper
import app.sound.PuzzleStore
import app.sound.SoundPlayer
import app.util2.StringDecoder
import app.error.codes.BaseError
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import com.app.mobile.ui.core.createTaskDialog

/**
 * Consumes word-list taps as strings and receives the crossword view's right-answer animation
 * callback, so both input paths end up in the same fragment.
 */
class CrosswordFragment
    : ViewBindingFragment<CrosswordBinding>()
    , ItemConsumer<String>
    , CrosswordView.OnAnswerRightAnimEndListener {

    // Registered on the crossword view during setup, so each finished right-answer animation
    // requests the next page.
    override fun onAnimationEnd2() {
        viewModel.loadPage()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    private val viewModel by viewModels<CrosswordViewModel>()

    // Created on first use; onPause pauses it and onDestroy releases it.
    private val puzzleStore by lazy { PuzzleStore() }

    // Both adapters call requireContext on first use, so they may only be touched once the
    // fragment is attached, which setupViews guarantees.
    private val letterAdapter by lazy {
        CrosswordCellAdapter(requireContext())
    }

    private val wordAdapter by lazy {
        WordAdapter(requireContext()).apply {
            itemClickListener = this@CrosswordFragment
        }
    }

    // One shared instance handles both the score text and the next button.
    private val clickListener by lazy {
        AdClickListener()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CrosswordBinding {
        return CrosswordBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        BankSeeder.initialize(requireContext())
        binding.timesText.typeface = Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))
        // Sets fake bold on the paint instead of choosing a bold typeface.
        binding.timesText.paint.apply { isFakeBoldText = true }
        binding.wordList.adapter = wordAdapter
        binding.letterList.adapter = letterAdapter
        // After each play, waits 1500 ms and then restarts from frame zero, so the button loops
        // with a 1.5 second pause; the coroutine belongs to lifecycleScope and stops with it.
        binding.rewardButton.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(1500)
                    binding.rewardButton.resetAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Starts the first play; every later play comes from the listener above.
        binding.rewardButton.resetAnimation()
        binding.rewardButton.setOnClickListener {
            val dialog = createTaskDialog(StringDecoder.decode("", ""))
            val manager = childFragmentManager
            AdDialogShower.showAd("", "", manager, "", "", dialog, manager)
        }
        binding.crosswordView.setOnAnswerRightAnimEndListener(this)
        lifecycleScope.launchWhenCreated {
            viewModel.playTimesFlow.collect {
                // Null values are skipped, so the texts stay unchanged until play times exist.
                it ?: return@collect
                binding.timesText.text = "${it.increaseTimes}"
                binding.scoreText.text = getString(R.string.scoreFormat, it.increaseTimes)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.freeTimesFlow.collect {
                binding.progressText.text = getString(R.string.progressFormat, it)
                // Zero switches to the level-complete layout: score and hint appear, and the word
                // list and crossword disappear. The sound plays only if the fragment is visible.
                // Any other value restores the play layout.
                if (it == 0) {
                    if (isVisible) puzzleStore.playSound(com.app.mobile.ui.core.R.raw.levelComplete, 0)
                    binding.scoreText.showView()
                    binding.hintIcon.showView()
                    binding.wordList.hideView()
                    binding.crosswordView.hideView()
                } else {
                    binding.scoreText.hideView()
                    binding.hintIcon.hideView()
                    binding.wordList.showView()
                    binding.crosswordView.showView()
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.awardedTimesFlow.collect {
                binding.counterText.text = getString(R.string.counterFormat, it)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.wordPairFlow.collect {
                it ?: return@collect
                // Both halves of the pair are unwrapped with !!, so a pair with a null half throws
                // here.
                binding.crosswordView.setWords(it.first!!, it.second!!)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.wordsFlow.collect {
                it ?: return@collect
                if (it.isEmpty()) return@collect
                // Appends the crossword view's MatchChar to the emitted list itself, then shuffles
                // a copy. The right option therefore lands at a random position among the choices,
                // for example at any of 4 positions when 3 words arrive.
                it.add(binding.crosswordView.MatchChar)
                wordAdapter.setItems(it.shuffled(), true)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.levelsFlow.collect {
                it ?: return@collect
                // Empty lists are ignored, so the letter grid keeps its previous cells.
                if (it.isEmpty()) return@collect
                letterAdapter.setItems(it, true)
            }
        }

        // Play times are seeded before the first loadPage, so the collectors above see them as
        // part of the initial state.
        viewModel.updatePlayTimes(PlayTimes(20, 20, 10, 5))
        viewModel.loadPage()

        binding.scoreText.setOnClickListener(clickListener)
        binding.nextButton.setOnClickListener(clickListener)
    }

    // Decides by string equality with the crossword view's MatchChar, the entry appended to the
    // word list in setup.
    override fun consume(t: String) {
        if (t == binding.crosswordView.MatchChar) {

            EventTracker.reportClick(
                StringDecoder.decode("", ""),
                params = mapOf(StringDecoder.decode("", "") to viewModel.currentLevel)
            )

            // The reward listener and the activity callback can each reveal the answer, and this
            // flag shared by both closures keeps showAnswer to one call per dialog. If onReward
            // fires and then onActivity, the second call does nothing.
            var isReward = false
            val dialog = createTaskDialog(StringDecoder.decode("", ""))
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (!isReward) {
                        isReward = true
                        binding.crosswordView.showAnswer(t, lifecycleScope)
                    }
                }
            })
            dialog.setActivityCallback(object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    if (!isReward) {
                        isReward = true
                        binding.crosswordView.showAnswer(t, lifecycleScope)
                    }
                }
            })
            dialog.show(childFragmentManager, StringDecoder.decode("", ""))
            // Runs as soon as the dialog is shown, whether or not a reward later arrives.
            viewModel.consumeFreeTime()
        } else {
            EventTracker.reportClick(StringDecoder.decode("", ""))
            binding.crosswordView.animateTile()
            SoundPlayer.play(com.app.mobile.ui.core.R.raw.wrongAnswer)
        }
    }

    /**
     * Loads and shows a rewarded ad; when it rewards, the reward is granted and the next puzzle is loaded.
     */
    inner class AdClickListener : View.OnClickListener {
        /**
         * A toast appears when no awarded times remain, but the ad load still goes ahead. The host
         * hint shown before loading is hidden on both the timeout path and the loaded path.
         */
        override fun onClick(v: View?) {
            EventTracker.reportClick(StringDecoder.decode("", ""))
            if (viewModel.awardedTimesFlow.value == 0) {
                ToastHelper.show("", "", AppContext)
            }
            showHostHint(StringDecoder.decode("", ""))
            AdManager.instance.loadAd(
                2000,
                callback = object : AdLoadCallback {

                    override fun onAdTimeout() {
                        hideHostLoading()
                        ToastHelper.show("", "", AppContext)
                    }

                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        hideHostLoading()
                        adFlyweight.show2(
                            requireActivity(),
                            binding.rootLayout,
                            object : AdEventListener {
                                override fun onAdLoaded() {}

                                // Only shows a toast; the loading hint was already hidden in
                                // onAdLoaded.
                                override fun onAdFailed(adError: BaseError) {
                                    ToastHelper.show("", "", AppContext)
                                }

                                override fun onAdRewarded(
                                    uuid: String,
                                    slotId: Int, platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Awards times first and then loads the next page, so the new
                                    // page starts with the updated counter.
                                    ToastHelper.show("", "", AppContext)
                                    viewModel.awardTimes()
                                    viewModel.loadPage()
                                }

                                override fun onAdClosed() {

                                }
                            }
                        )
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Passes false on every resume, so the orientation lock is cleared each time the screen
        // returns.
        WindowHelper.setOrientationLocked(requireActivity(), false)
    }

    override fun onPause() {
        super.onPause()
        puzzleStore.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        puzzleStore.release()
    }
}

/** Plays the reward button's animation again from its first frame. */
private fun com.airbnb.lottie.LottieAnimationView.resetAnimation() {
    // Setting progress to zero first makes each replay begin at the first frame instead of where
    // the last play stopped.
    progress = 0f
    playAnimation()
}
