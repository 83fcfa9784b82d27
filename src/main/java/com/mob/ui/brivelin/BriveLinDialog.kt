/*
 * Shows a full-screen dialog that cannot be cancelled. Its sheet animates into place, and it lists
 * three steps worth 3, 7 and 14 days. initViews sets up the window, starts the sheet animation,
 * fills in the nickname and attaches StepAdapter. A tap on a step sends through onItemClick to
 * onStepClicked. That method reports the day count, stores it in BriveLinSettings.dayMode, opens
 * BriveLinActivity, plays a sound and removes this dialog.
 */
package com.mob.ui.brivelin

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ad.listener.EventTracker
import app.brivelin.BriveLinSettings
import app.base.BaseBindingDialogFragment
import app.base.ListBindingAdapter
import databinding.BriveLinBinding
import databinding.StepItemBinding
import app.sound.SoundPlayer
import ads.UserManager
import app.util2.StringDecoder
import app.window.WindowHelper

class BriveLinDialog : BaseBindingDialogFragment<BriveLinBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * A dim amount of zero leaves the content behind the window undimmed.
     */
    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun initViews() {
        WindowHelper.setupWindow(requireActivity(), false)
        // With both cancel paths turned off, back presses and outside taps leave the dialog open,
        // so the step removal in onStepClicked is the way out this class provides.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        // Animates sheet.translationY from the dimension value down to 0 over 700 ms, so the sheet
        // ends at its laid-out position; ofFloat yields Float values, which makes the cast safe.
        ValueAnimator.ofFloat(resources.getDimension(com.app.mobile.ui.core.R.dimen.Ku304uuuuK)
            , 0f).apply {
            addUpdateListener {
                binding.sheet.translationY = it.animatedValue as Float
            }
            duration = 700
        }.start()
        // If userInfo is null the text is set to null and the view shows nothing.
        binding.nickname.text = UserManager.userInfo?.nickname
        binding.stepList.adapter = StepAdapter(requireContext())
    }

    inner class StepAdapter(context: Context) :
        ListBindingAdapter<RewardStep, StepItemBinding>(context) {

        /**
         * The day values 3, 7 and 14 are what a tap later writes into dayMode.
         */
        init {
            addItems(
                listOf(
                    RewardStep(R.string.A64aaaa6Aa, R.string.A4aaaaaA275, 3),
                    RewardStep(R.string.A867aaa6aAa, R.string.A6aA900aaaa, 7),
                    RewardStep(R.string.A4aaaaa221A, R.string.A4a483aaaaA, 14)
                )
            )
        }

        override fun createBinding(
            parent: ViewGroup,
            viewType: Int
        ): StepItemBinding {
            return StepItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        }

        override fun bindItem(
            binding: StepItemBinding,
            entry: RewardStep
        ) {
            // Colours the title from index 0 through the first match of the decoded marker,
            // inclusive. For a match at index 4 the span covers the first five characters; with no
            // match indexOf gives -1, so the span is empty.
            val spanTitle = SpannableString(getString(entry.titleRes)).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    0, indexOf(StringDecoder.decode("", "")) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.title.text = spanTitle
            binding.hint.setText(entry.hintRes)
            // Hands this adapter and the outer dialog over explicitly, so the handler does not
            // depend on inner-class scope.
            binding.container.setOnClickListener { onItemClick(entry, this, this@BriveLinDialog, it) }
        }

        private fun onItemClick(
            entry: RewardStep, adapter: StepAdapter,
            dialog: BriveLinDialog, view: View
        ) {
            onStepClicked(entry, adapter, dialog, view)
        }

        private fun onStepClicked(
            entry: RewardStep,
            adapter: StepAdapter, dialog: BriveLinDialog, view: View
        ) {
            // dayMode is set before the activity starts, so it is already stored when
            // BriveLinActivity launches. commitAllowingStateLoss lets the removal go ahead even
            // after state has been saved.
            EventTracker.reportShow(
                StringDecoder.decode("", ""),
                params = mapOf(StringDecoder.decode("", "") to entry.day)
            )
            BriveLinSettings.dayMode = entry.day
            adapter.context.startActivity(
                Intent(
                    adapter.context,
                    BriveLinActivity::class.java
                )
            )
            SoundPlayer.play(com.app.mobile.ui.core.R.raw.AAa608aaaa4)
            dialog.requireActivity().supportFragmentManager.beginTransaction()
                .remove(dialog).commitAllowingStateLoss()
        }
    }

    /**
     * Holds the string resource ids for the title and the hint, plus the day count stored on a
     * tap.
     */
    data class RewardStep(val titleRes: Int, val hintRes: Int, val day: Int)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BriveLinBinding {
        return BriveLinBinding.inflate(
            inflater, container, false
        )
    }

}
