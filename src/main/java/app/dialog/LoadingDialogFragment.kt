/*
 * Displays a full-screen loading dialog whose title comes from a fragment argument and whose image
 * spins without end. initViews sets the title and starts the rotation. createBinding inflates the
 * layout with an inflater taken from a system service. show commits a removal of this fragment
 * before showing it.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.binding.TransferAdapter
import app.util2.StringDecoder

class LoadingDialogFragment : BaseBindingDialogFragment<TransferAdapter>() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        with(binding) {
            titleText.text = arguments?.getString(StringDecoder.decode("", ""))
            startRotation(spinnerImage)
        }
    }

    fun startRotation(image: ImageView) {
        val animator = ObjectAnimator.ofFloat(
            image, StringDecoder.decode("", ""),
            0f, 360f
        )
        animator.apply {
            // One full turn from 0 to 360 degrees takes 800 ms at constant speed and repeats
            // indefinitely.
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TransferAdapter {
        val util = requireContext().getSystemService(
            StringDecoder.decode("", ""),
        )
        return TransferAdapter.inflate(util as LayoutInflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from the removal or from showing is caught, so a failed show leaves the
        // dialog hidden instead of propagating.
        try {
            manager.beginTransaction()
                .remove(this)
                .commit()
            super.show(manager, tag)
        } catch (_: Exception) {
        }
    }
}
