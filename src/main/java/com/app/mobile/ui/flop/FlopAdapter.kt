/*
 * Binds a list of FlopAnimState items to image cards and runs a "standby" cue that moves from card
 * to card, plus a flip sequence when a card is flopped. startFlopSequence has to be called to put
 * item 0 into STANDBY. Each rebind of a STANDBY card starts its stored shake animator. When that
 * shake ends or is cancelled, the card goes back to STILLNESS and flopNextItem marks the next
 * eligible card STANDBY and rebinds it. A tap, or a FLOP status, runs startFlopAnimation. It
 * cancels the shake, marks the card RUNNING, and when the flip finishes it sets flopped and
 * reports the card's index to flopListener.
 */
package com.app.mobile.ui.flop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.createShakeAnimator
import app.base.ListBindingAdapter
import app.flop.FlopAnimState
import app.flop.FlopState
import app.flop.IndexSelectListener
import app.util2.StringDecoder
import databinding.FlopItemBinding

/**
 * flopListener receives the position of each card once its flip sequence finishes.
 */
class FlopAdapter(context: Context, private val flopListener: IndexSelectListener) :
    ListBindingAdapter<FlopAnimState, FlopItemBinding>(context) {

    /**
     * Set once by startFlopSequence and never cleared here, so the sequence starts at most once
     * per adapter.
     */
    private var started = false

    override fun createBinding(parent: ViewGroup, viewType: Int): FlopItemBinding {
        return FlopItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FlopItemBinding, data: FlopAnimState) {

        // flopDrawableTwo is the same image the flip sequence switches to midway, so a rebind
        // keeps a flopped card's face.
        if (data.flopped) {
            viewBinding.image.setImageResource(R.drawable.flopDrawableTwo)
        } else {
            viewBinding.image.setImageResource(R.drawable.flopDrawableThree)
        }

        // A disabled image stops a flopped card from being flipped again by a tap.
        viewBinding.image.isEnabled = !data.flopped

        viewBinding.image.setOnClickListener {
            startFlopAnimation(viewBinding, data, this@FlopAdapter, it)
        }

        when (data.flopAnimStatus) {
            FlopState.FLOP -> {
                // Routes a FLOP status through the same click listener a user tap would use.
                viewBinding.image.performClick()
            }

            FlopState.STILLNESS -> {
                // The shake animator is built once per item and kept on the data object, so later
                // rebinds reuse it and its listener is attached only once.
                if (data.flopAnim == null) {
                    data.flopAnim = createShakeAnimator(
                        view = viewBinding.image,
                        scaleSmall = 0.9f,
                        scaleLarge = 1.1f,
                        shakeDegrees = 10f,
                        duration = 1000,
                    )
                    data.flopAnim!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) = Unit
                        override fun onAnimationRepeat(p0: Animator) = Unit

                        override fun onAnimationEnd(p0: Animator) {
                            data.flopAnimStatus = FlopState.STILLNESS
                            flopNextItem(data)
                        }

                        // Cancelling comes from startFlopAnimation, so flipping a shaking card
                        // also hands the cue on.
                        override fun onAnimationCancel(p0: Animator) {
                            data.flopAnimStatus = FlopState.STILLNESS
                            flopNextItem(data)
                        }
                    })
                }
            }

            FlopState.STANDBY -> {
                // Flopped cards never shake, even if they are in STANDBY.
                if (!data.flopped) {
                    data.flopAnim?.start()
                }
            }

            else -> {
            }
        }
    }

    // Hands the standby state on to the next item that is neither flopped nor running, wrapping around.
    private fun flopNextItem(currentData: FlopAnimState) {
        // Stops the recursion below when every card is flopped.
        if (items.all { it.flopped }) return
        // Wraps around: with 4 items, index 3 goes to 0, and index 1 goes to 2.
        val nextIndex = if (items.indexOf(currentData) == items.size - 1) 0
        else
            items.indexOf(currentData) + 1
        // Flopped or running cards are skipped by recursing from them.
        if (items[nextIndex].flopped || items[nextIndex].flopAnimStatus == FlopState.RUNNING) {
            flopNextItem(items[nextIndex])
        } else {
            items[nextIndex].flopAnimStatus = FlopState.STANDBY
            // The rebind reaches the STANDBY branch of bindItem, which starts that card's shake.
            notifyItemChanged(nextIndex)
        }
    }

    fun startFlopSequence() {
        if (!started) {
            started = true
            // On an empty list started still becomes true, so a later call with items does
            // nothing.
            if (items.isNotEmpty()) {
                items[0].flopAnimStatus = FlopState.STANDBY
                notifyItemChanged(0)
            }
        }
    }

    companion object {
        /**
         * The two update helpers copy the animator's current float to both scale axes.
         */
        fun scaleDownUpdate(item: FlopItemBinding, it: ValueAnimator) {
            val scale = it.animatedValue as Float
            item.image.scaleX = scale
            item.image.scaleY = scale
        }

        fun scaleUpUpdate(item: FlopItemBinding, it: ValueAnimator) {
            val scale = it.animatedValue as Float
            item.image.scaleX = scale
            item.image.scaleY = scale
        }

        fun startFlopAnimation(
            viewBinding: FlopItemBinding,
            data: FlopAnimState,
            flopAdapter: FlopAdapter,
            it: View
        ) {
            // Spins 0 to 720 over 1100 ms, on the property whose name StringDecoder returns.
            val rotationAnim = ObjectAnimator.ofFloat(
                viewBinding.image,
                StringDecoder.decode("", ""),
                0f,
                720f
            ).apply {
                duration = 1100
            }
            val scaleUpAnim = ValueAnimator.ofFloat(1f, 1.12f).apply {
                duration = 500
                addUpdateListener { updated ->
                    scaleUpUpdate(viewBinding, updated)
                }
            }
            // Turns 0 to -360 over 550 ms and swaps in the flopped drawable when it ends, while
            // the card is still enlarged.
            val flipYAnim = ObjectAnimator.ofFloat(
                viewBinding.image,
                StringDecoder.decode("", ""),
                0f,
                -360f
            ).apply {
                duration = 550
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        viewBinding.image.setImageResource(R.drawable.flopDrawableTwo)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                })
            }
            val scaleDownAnim = ValueAnimator.ofFloat(1.12f, 1f).apply {
                duration = 500
                addUpdateListener { updated ->
                    scaleDownUpdate(viewBinding, updated)
                }
            }
            val animatorSet = AnimatorSet()
            // Runs the parts one after another: 1100 + 500 + 550 + 500 = 2650 ms in total.
            animatorSet.playSequentially(rotationAnim, scaleUpAnim, flipYAnim, scaleDownAnim)
            animatorSet.start()
            // Stops the shake, which fires its cancel listener and passes the standby cue to the
            // next card.
            data.flopAnim?.cancel()
            // Reset
            viewBinding.image.scaleX = 1f
            // Clears the scale left by the shake, which may have been stopped mid-cycle.
            viewBinding.image.scaleY = 1f
            viewBinding.image.rotation = 0f
            // RUNNING makes flopNextItem skip this card while it flips.
            data.flopAnimStatus = FlopState.RUNNING
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    data.flopped = true
                    data.flopAnimStatus = FlopState.STILLNESS
                    viewBinding.image.isEnabled = false
                    // The index is looked up when the sequence ends, so it reflects the item's
                    // position at that point.
                    flopAdapter.flopListener.onIndexSelected(flopAdapter.items.indexOf(data))
                }

                override fun onAnimationCancel(animation: Animator) = Unit
            })
        }
    }

}
