/*
 * Shows a full-screen dialog with no dimming that plays one animation once, just below the status
 * bar, then closes itself. initViews sets the animation view's top margin, loads the animation and
 * its image folder, attaches the end listener and starts playback, in that order. onResume
 * switches the status bar to light mode each time the dialog resumes.
 */
package app.ad

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BaseBindingDialogFragment
import app.databinding.FunctionSheetBinding
import app.window.WindowHelper as WindowUtils
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class FunctionSheetFragment : BaseBindingDialogFragment<FunctionSheetBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0F

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Push the animation down below the status bar
        val params = binding.animationView.layoutParams as FrameLayout.LayoutParams
        val statusBarHeight = WindowUtils.getStatusBarHeight(requireContext())
        // The top margin is a dimension resource plus the status bar height, cut to whole pixels.
        // For example, 48.5 + 24 gives 72.
        params.setMargins(0, (resources.getDimension(R.dimen.LLvv2vv892v) + statusBarHeight).toInt(), 0, 0)
        binding.animationView.setAnimation(StringDecoder.decode("", ""))
        binding.animationView.imageAssetsFolder = StringDecoder.decode("", "")
        // A repeat count of 0 plays the animation once, so the end callback fires and closes the
        // dialog.
        binding.animationView.repeatCount = 0
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            // Dismissing while allowing state loss lets the dialog close even if its state was
            // already saved when playback ends.
            override fun onAnimationEnd(animation: Animator) = dismissAllowingStateLoss()
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        binding.animationView.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setStatusBarLightMode(requireActivity(), true)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FunctionSheetBinding {
        return FunctionSheetBinding.inflate(inflater, container, false)
    }
}
