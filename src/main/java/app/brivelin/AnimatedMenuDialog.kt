/*
 * Shows a full-screen, undimmed menu dialog that cannot be cancelled, with a three-column grid of
 * items that animates in and then keeps each item pulsing. initViews sets up the adapter, the grid
 * spacing and all the animators. One intro animator fades the backdrop in and scales the visible
 * grid children, and when it ends a coroutine starts three per-item pulse animators in a staggered
 * order. Each pulse animator restarts itself from its own end listener. Tapping any item logs an
 * event and swaps this dialog for a BriveLinDialog.
 */
package app.brivelin

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingDecoration
import app.base.ListBindingAdapter
import app.brivelin.BriveLinBindings.DialogMenuBinding
import app.brivelin.BriveLinBindings.MenuItemBinding
import app.util2.StringDecoder
import app.window.WindowHelper as WindowUtils
import ad.listener.EventTracker
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimatedMenuDialog : BaseBindingDialogFragment<DialogMenuBinding>(){

    /**
     * The adapter is seeded with three items in init, but bindItem never reads the item data. The
     * cells therefore differ only by position, which the pulse animators rely on to pick children
     * 0, 1 and 2.
     */
    inner class MenuAdapter(context: Context) : ListBindingAdapter<Any, MenuItemBinding>(context) {

        init {
            addItems(listOf("","",""))
        }
        override fun createBinding(parent: ViewGroup, viewType: Int): MenuItemBinding {
            return MenuItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        /**
         * Only a click handler is attached here, and the data argument is ignored, so every item
         * leads to the same action.
         */
        override fun bindItem(viewBinding: MenuItemBinding, data: Any) {
            viewBinding.root.setOnClickListener {
                dismissToHome(it)
            }
        }

        private fun dismissToHome(it: View) {
            EventTracker.logEvent(StringDecoder.decode("",""))
            // Removing this dialog and adding BriveLinDialog happen in one transaction, so the
            // swap is a single commit. Allowing state loss lets the commit go through even after
            // the activity has saved its state.
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.remove(this@AnimatedMenuDialog)
            ft.add(BriveLinDialog(), StringDecoder.decode("",""))
            ft.commitAllowingStateLoss()

            // The dialog is also dismissed through the DialogFragment path, after the transaction
            // has already queued its removal.
            dismissAllowingStateLoss()
        }
    }


    override fun getScreenName(): String = StringDecoder.decode("","")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogMenuBinding {
        return DialogMenuBinding.inflate(inflater, container, false)
    }

    /**
     * Together with MATCH_PARENT height and zero dim, the window covers the whole screen without
     * darkening what lies behind it. The layout's own background and overlay views act as the
     * backdrop that the intro fades in.
     */
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun initViews() {
        WindowUtils.applyWindowStyle(requireActivity(), false)
        // Neither outside taps nor the back action close this dialog.
        setCancelOnTouchOutside(false)
        setCancelable(false)


        binding.menuList.adapter = MenuAdapter(requireContext())
        // The spacing dimension is truncated to whole pixels and passed as both spacing arguments
        // of a three-span decoration.
        val dimensionPixelSize = resources.getDimension(R.dimen.menu_grid_spacing).toInt()
        binding.menuList.addItemDecoration(
            GridSpacingDecoration(3, dimensionPixelSize, dimensionPixelSize, false)
        )

        // A single value from 0.1 to 1.0 drives both the alpha of the backdrop views and the scale
        // of each grid child, so they fade and grow together over 400 ms.
        val animator = ValueAnimator.ofFloat(0.1f, 1.0f)
        animator.addUpdateListener { ani ->
            val value = ani.animatedValue as Float
            binding.background.alpha = value
            binding.overlay.alpha = value

            // The loop walks only the children the layout manager has attached at this frame.
            for (i in 0 until binding.menuList.layoutManager!!.childCount) {
                binding.menuList.layoutManager?.getChildAt(i)?.scaleX = value
                binding.menuList.layoutManager?.getChildAt(i)?.scaleY = value
            }

        }
        // The overshoot interpolator with tension 1.25 carries the value past 1.0 before it
        // settles. As a result, items briefly scale a little above full size at the end of the
        // intro.
        animator.interpolator = OvershootInterpolator(1.25f)
        animator.duration = 400


        // Each item pulses, then restarts itself after a short pause
        val item0Anim = ValueAnimator.ofFloat(1.0f, 1.05f, 1.0f)
        // Each pulse goes from 1.0 to 1.05 and back over 500 ms, with the accelerate curve applied
        // across the whole keyframe span.
        item0Anim.duration = 500
        item0Anim.addUpdateListener { ani ->
            val value = ani.animatedValue as Float
            // Index 0 is the first attached child of the layout manager, not an adapter position.
            binding.menuList.layoutManager?.getChildAt(0)?.scaleX = value
            binding.menuList.layoutManager?.getChildAt(0)?.scaleY = value
        }
        item0Anim.interpolator = AccelerateInterpolator()
        item0Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Restarting after a 400 ms pause gives a cycle of about 900 ms. Because the
                // coroutine runs in lifecycleScope, it is cancelled when the lifecycle is
                // destroyed, and a pending restart is cancelled with it.
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })


        // This works the same as item0Anim but scales child 1.
        val item1Anim = ValueAnimator.ofFloat(1.0f, 1.05f, 1.0f)
        item1Anim.duration = 500
        item1Anim.addUpdateListener { ani ->
            val value = ani.animatedValue as Float
            binding.menuList.layoutManager?.getChildAt(1)?.scaleX = value
            binding.menuList.layoutManager?.getChildAt(1)?.scaleY = value
        }

        item1Anim.interpolator = AccelerateInterpolator()
        item1Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })


        // This works the same as item0Anim but scales child 2.
        val item2Anim = ValueAnimator.ofFloat(1.0f, 1.05f, 1.0f)
        item2Anim.duration = 500
        item2Anim.addUpdateListener { ani ->
            val value = ani.animatedValue as Float
            binding.menuList.layoutManager?.getChildAt(2)?.scaleX = value
            binding.menuList.layoutManager?.getChildAt(2)?.scaleY = value
        }

        item2Anim.interpolator = AccelerateInterpolator()
        item2Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // Once the intro finishes, start the item pulses one after another
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    // The pulses start about 70, 240 and 410 ms after the intro ends (70, then
                    // plus 170, then plus 170), so the three items stay out of step with each
                    // other.
                    delay(70)
                    item0Anim.start()
                    delay(170)
                    item1Anim.start()
                    delay(170)
                    item2Anim.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Starting the intro sets everything else in motion, since the pulse animators are started
        // only from its end listener.
        animator.start()
    }
}
