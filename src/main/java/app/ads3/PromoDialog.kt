/*
 * Shows a full-screen promo dialog with no dimming that the user cannot cancel. Its hand animation
 * runs on handLayer, and when it ends a listener starts the icon shrink animation and asks
 * AdManager for an ad. The positive button reports a click through EventTracker before dismissing,
 * while the close button only dismisses.
 */
package app.ads3

import ad.loader.AdManager
import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import ad.listener.EventTracker
import app.animation.createDialogEnterAnimator
import app.animation.createPressShrinkAnimator
import app.base.BaseBindingDialogFragment
import app.databinding.DialogPromoBinding
import app.util2.StringDecoder

class PromoDialog : BaseBindingDialogFragment<DialogPromoBinding>() {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPromoBinding {
        return DialogPromoBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

        setCancelOnTouchOutside(false)

        // With cancelling turned off, the dialog stays up until one of the two button handlers
        // dismisses it.
        setCancelable(false)

        startAnimations()

        binding.positiveButton.setOnClickListener { onPositiveClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }
    }

    fun startAnimations() {
        val iconAnimator = createPressShrinkAnimator(binding.iconView)
        val fingerAnimator = createDialogEnterAnimator(binding.handLayer)
        // Chaining through the listener makes the icon animation follow the hand animation instead
        // of running alongside it.
        fingerAnimator.addListener(AnimationLoopListener(iconAnimator))
        fingerAnimator.start()
    }

    private fun onPositiveClick() {
        EventTracker.reportClick(StringDecoder.decode("", ""))
        // Unlike dismiss(), this does not throw if the host has already saved its state.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    // When the hand animation ends, starts the icon animation and asks the ad manager to show placement 1020.
    private class AnimationLoopListener(private val animator: Animator) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        /**
         * Android also calls onAnimationEnd after a cancel, so a cancelled hand animation still
         * starts the icon animation and the ad request.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator.start()
            AdManager.instance.showAd(1020)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
