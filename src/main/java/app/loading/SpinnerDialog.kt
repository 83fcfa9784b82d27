/*
 * Shows a full-screen dialog whose image is animated without end once its views are set up.
 * initViews starts an ObjectAnimator on the image through startRotation. The layout is inflated
 * with an inflater fetched as a system service, and show removes this fragment before showing it
 * again.
 */
package app.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.SpinnerDialogBinding

class SpinnerDialog() : BaseBindingDialogFragment<SpinnerDialogBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")


    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        val view = binding.spinnerImage
        startRotation(view)
    }
     fun startRotation(image: ImageView) {
        // Animates the image property named by the decoded string from 0f to 360f.
        val animation = ObjectAnimator.ofFloat(image, StringDecoder.decode("", ""), 0f, 360f)
        // Each 800 ms cycle runs at constant speed under the linear interpolator and repeats
        // without end. The animator is not kept, so nothing here cancels it.
        animation.duration = 800
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = ObjectAnimator.INFINITE
        animation.start()
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerDialogBinding {
        // The fetched service is cast to LayoutInflater; the cast throws if the service is not
        // one.
        val activityScreen = requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return SpinnerDialogBinding.inflate(activityScreen, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Drop any earlier instance before showing again
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
