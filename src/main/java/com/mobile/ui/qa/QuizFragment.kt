/*
 * Runs a two-choice quiz screen. It fills a prefilled database, then collects the view model's
 * pass count and selected question flows, redrawing the hint text and both answer buttons on each
 * emission. A tag on each button marks which one holds the correct answer, and the shared click
 * handler reads that tag. A correct tap shows a task dialog through the ad shower and raises the
 * pass count once either dialog callback fires. A wrong tap shakes the button and plays a sound.
 */
package com.mobile.ui.qa

import app.ad.AdDialogShower
import ad.listener.EventTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.animation.ShakeAnimations
import app.base.ActivityCallback
import app.base.ViewBindingFragment
import com.app.mobile.ui.core.createTaskDialog
import qa.QaQuestionBinding
import app.quiz.db.PrefilledDatabaseSource
import app.sound.PuzzleStore
import app.sound.SoundPlayer
import app.qa.QaConfig
import app.qa.QaViewModel
import app.animation2.RewardListener
import app.util2.StringDecoder

class QuizFragment : ViewBindingFragment<QaQuestionBinding>(), View.OnClickListener {
    private val viewModel: QaViewModel by viewModels()

    private val helper: PuzzleStore by lazy {
        PuzzleStore()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupViews() {
        PrefilledDatabaseSource.populate(requireContext())

        lifecycleScope.launchWhenCreated {
            // Each emitted pass count is formatted into the hint text through the qa_pass_count
            // string resource.
            viewModel.passCountFlow.collect {
                binding.qaHintText.text = getString(R.string.qa_pass_count, it)
            }
        }
        binding.answer0Button.setOnClickListener(this)
        binding.answer1Button.setOnClickListener(this)

        // A null question is ignored, so the buttons keep whatever they showed before.
        lifecycleScope.launchWhenCreated {
            viewModel.selectedItemFlow.collect { item ->
                item?.let { question ->
                    binding.questionText.text = question.question

                    // Put the correct answer on a randomly chosen button
                    val correctIndex = (1..2).random()

                    // If random() returns 1, answer0Button gets the correct text and marker; if it
                    // returns 2, answer1Button does.
                    if (correctIndex == 1) {
                        setCorrectAnswer(binding.answer0Button, question.answerCorrect)
                        setWrongAnswer(binding.answer1Button, question.answerIncorrect)
                    } else {
                        setCorrectAnswer(binding.answer1Button, question.answerCorrect)
                        setWrongAnswer(binding.answer0Button, question.answerIncorrect)
                    }
                }
            }
        }

        // The config and load calls come after both collectors have been launched.
        viewModel.setConfig(QaConfig(5))
        viewModel.loadSelectedItem()
    }

    private fun setCorrectAnswer(button: Button, answerCorrect: String) {
        // Resetting the background undoes the bg_answer_correct drawable left by an earlier
        // correct tap on this button.
        button.setBackgroundResource(R.drawable.bg_answer)
        button.text = answerCorrect
        button.tag = StringDecoder.decode("", "")
    }

    private fun setWrongAnswer(button: Button, answerIncorrect: String) {
        button.setBackgroundResource(R.drawable.bg_answer)
        button.text = answerIncorrect
        // Overwriting the tag clears any correct marker this button held for the previous
        // question.
        button.tag = ""
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): QaQuestionBinding {
        return QaQuestionBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View) {
        // The tag holds whichever marker setCorrectAnswer or setWrongAnswer last set on this
        // button.
        if (v.tag == StringDecoder.decode("", "")) {
            EventTracker.logEvent(StringDecoder.decode("", ""), params = mapOf(StringDecoder.decode("", "") to viewModel.passCount))
            v.setBackgroundResource(R.drawable.bg_answer_correct)

            var dialog = createTaskDialog(StringDecoder.decode("", ""))
            // Either callback completes the question, but only once
            var finished = false
            // Both listeners capture the same local finished flag, so the first callback to fire
            // wins and later ones return early.
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (finished) return
                    finished = true
                    viewModel.incrementPassCount()
                }
            })
            dialog.setActivityCallback(object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    if (finished) return
                    finished = true
                    viewModel.incrementPassCount()
                }
            })

            // The dialog built above is handed to the ad shower, which receives
            // childFragmentManager twice.
            AdDialogShower.showAd("", "", childFragmentManager, "", "", dialog, childFragmentManager)
        } else {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // A wrong tap leaves the pass count unchanged.
            ShakeAnimations.createHorizontalShake(v).start()
            SoundPlayer.play(com.app.mobile.ui.core.R.raw.sound)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because helper is lazy, this access creates the PuzzleStore if nothing touched it
        // earlier.
        helper.release()
    }

    override fun onPause() {
        super.onPause()
        helper.pause()
    }
}
