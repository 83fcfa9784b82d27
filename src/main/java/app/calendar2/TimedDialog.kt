/*
 * Shows a dialog that runs a check animation and a main animation, then closes itself. initViews
 * loads both animations from decoded asset names and hides the check view once its animation ends.
 * It plays the main animation and dismisses the dialog when that animation ends, then stores a
 * fixed long under a decoded key in AppSettings. onDestroy cancels both animations.
 */
package app.calendar2

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.TimedDialogBinding
import app.device.hideView
import app.settings.AppSettings
import app.util2.StringDecoder

class TimedDialog : BaseBindingDialogFragment<TimedDialogBinding>() {

	companion object {
		@JvmStatic fun create() : TimedDialog = TimedDialog()
	}

	override fun getScreenName(): String = StringDecoder.decode("", "")

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): TimedDialogBinding = TimedDialogBinding.inflate(inflater, container, false)

	override fun initViews() {

    binding.checkView.setAnimation(StringDecoder.decode("", ""))
    binding.checkView.setImageAssetsFolder(StringDecoder.decode("", ""))
    binding.checkView.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        binding.checkView.hideView()
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
    })
    binding.animationView.setAnimation(StringDecoder.decode("", ""))
    binding.animationView.setImageAssetsFolder(StringDecoder.decode("", ""))
    binding.animationView.playAnimation()
    binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        dismiss()
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
    })
    // This runs on every initViews call, so showing the dialog again writes the same value again.
    AppSettings.instance.putLong(StringDecoder.decode("", ""), 7990L)
}

	override fun onDestroy() {
		super.onDestroy()
		// Both animations are stopped here, after super.onDestroy(), so neither keeps running once
		// the dialog is destroyed.
		binding.checkView.cancelAnimation()
		binding.animationView.cancelAnimation()
	}
}
