/*
 * Shows a full-screen, undimmed loading dialog with a progress number, a three-step list and an
 * image that spins without end. initViews sets cancel behaviour from the constructor flag, writes
 * the integer argument divided by 100 as text, gives the steps to StepAdapter and starts the
 * rotation. The first step starts in progress, so the adapter's chained step animation begins as
 * soon as the list binds.
 */
package app.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.databinding.LoadingDialogBinding2
import app.util2.StringDecoder

class LoadingDialog2(
   val cancelable : Boolean = false
  ): BaseBindingDialogFragment<LoadingDialogBinding2>() {
  /**
   * Gives 0 when arguments exist but lack the key, and 1332 only when arguments is null, which
   * shows as 13.32.
   */
  val argumentValue by lazy {
      arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 1332
  }
  val steps by lazy {
      listOf(
          StepItem(
              status = 2, // Currently loading
              title = StringDecoder.decode("", "")
          ),
          StepItem(status = 1, title = StringDecoder.decode("", "")),
          StepItem(status = 1, title = StringDecoder.decode("", ""))
      )
  }
  val adapter by lazy { StepAdapter(requireActivity()) }

    override fun initViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
        // Example: an argument of 250 becomes 2.5 on screen.
        binding.progressText.text = (argumentValue / 100f).toString()
        adapter.setItems(steps, true)
        binding.recyclerView.adapter = adapter
        animateForever(binding.image)
    }

    override fun isBottomSheet(): Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingDialogBinding2 {
        // Inflates with a LayoutInflater fetched as a system service rather than the inflater
        // passed in.
        return LoadingDialogBinding2.inflate(requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater, container, false)
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    fun animateForever(image: ImageView) {

        // ✅ Create animator (0f → 360f)
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            image,
            StringDecoder.decode("", ""),
            0f,
            360f
        ).apply {
            // Each turn takes one second and repeats until the animator is stopped; it is added to
            // the inherited animators collection before it starts.
            duration = 1000L           // ✅ 1 sec per cycle
            interpolator = LinearInterpolator()     // ✅ Smooth continuous motion
            repeatCount = ObjectAnimator.INFINITE   // ✅ Repeat forever
        }

        // ✅ Start animation
        animators += animator
        animator.start()
    }
    override fun getDimAmount(): Float = 0f
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Removes this fragment from the manager before showing it again, and swallows any exception
     * from either step, so show never throws.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
