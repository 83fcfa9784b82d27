/*
 * Binds StepItem rows to an icon chosen by status and drives the step sequence. Binding a row
 * whose status is 2 starts animateIcon on its icon; when that animation ends, the step becomes
 * done, the next one moves into progress, and every row is rebound. The newly bound in-progress
 * row then animates in turn, so the chain advances one step at a time from position 0 to position
 * 2.
 */
package app.loading

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.base.ListBindingAdapter
import app.databinding.ItemStepBinding
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class StepAdapter(context: Context) :
    ListBindingAdapter<StepItem, ItemStepBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemStepBinding {
        return ItemStepBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: ItemStepBinding,
        data: StepItem
    ) {
        viewBinding.title.text = data.title

        // 1 = waiting, 2 = in progress, 3 = done
        when (data.status) {
            1 -> viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_step_waiting))
            2 -> {
                viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_step_loading))
                // indexOf uses data-class equality on status and title, so it returns the position
                // of the first equal item.
                animateIcon(viewBinding.icon, items.indexOf(data))
            }
            3 -> viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_step_done))
            else -> viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_step_waiting))
        }
    }

    fun animateIcon(image: ImageView, position: Int) {
        // ✅ Create animator (0f → 360f)
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            image,
            StringDecoder.decode("", ""),
            0f,
            360f
        ).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            // Five repeats plus the first run make six one-second turns, so each step lasts about
            // six seconds.
            repeatCount = 5

        }

        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}

            // Mark this step done and move the next one into progress
            override fun onAnimationEnd(animation: Animator) {
                // Example: ending at position 0 sets item 0 to 3 and item 1 to 2; at position 2
                // only item 2 changes, which ends the chain.
                items[position].status = 3
                if (position < 2){
                    items[position + 1].status = 2
                }
                // Rebinds every row, so the row just set to 2 is bound again and starts its own
                // animation.
                notifyDataSetChanged()

            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        // ✅ Start animation
        animator.start()
    }
}
