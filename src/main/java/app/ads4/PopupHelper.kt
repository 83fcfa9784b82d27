/*
 * Shows short-lived hints. showDialog opens a TimedHintDialog on the given activity or the
 * foreground one. showToast inflates a ToastBinding2 view, adds it to the window's decor view and
 * fades it with a six-second animator whose frames go through updateAlpha. Both functions wrap
 * their work in runCatching, so exceptions are swallowed.
 */
package app.ads4

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.AppForegroundTracker
import app.databinding.ToastBinding2
import app.dialog.TimedHintDialog
import com.app.mobile.ui.core.R

fun updateAlpha(binding: ToastBinding2, animator: ValueAnimator) {
    // The cast works because showToast builds the animator with ofFloat; an animator with values
    // of another type would throw here.
    val alpha = animator.animatedValue as Float
    binding.root.alpha = alpha
    binding.titleView.alpha = alpha
    binding.messageView.alpha = alpha
}

fun showDialog(activity: Activity?, title: String, message: String) {
    val currentActivity = activity ?: AppForegroundTracker.instance.currentActivity
    // Destroyed or finishing activities are skipped, and nothing is shown in that case.
    if (currentActivity != null && !currentActivity.isDestroyed && !currentActivity.isFinishing) {
        runCatching {
            TimedHintDialog(
                hostActivity = currentActivity,
                title = title,
                message = message
            ).show()
        }
    }
}


fun showToast(activity: Activity, title: String, message: String) {
    val decorView = activity.window.decorView
    // Only a FrameLayout decor view can take the layout params below; any other kind means no
    // toast.
    if (decorView is FrameLayout) {
        runCatching {
            val inflater = LayoutInflater.from(activity)
            val binding = ToastBinding2.inflate(inflater)
            binding.titleView.text = title
            binding.messageView.text = message
            val params = FrameLayout.LayoutParams(
                activity.resources.getDimension(R.dimen.DddDd678d4d).toInt(),
                activity.resources.getDimension(R.dimen.CCbbbb0945b).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = activity.resources.getDimension(R.dimen.DDddddd1241).toInt()
            }
            binding.root.layoutParams = params
            decorView.addView(binding.root)
            // The keyframes 1, 0, 1, 0 over 6000 ms fade the view out, back in and out again,
            // about two seconds per leg.
            ValueAnimator.ofFloat(1f, 0f, 1f, 0f).apply {
                duration = 6 * 1000L
                addUpdateListener { updateAlpha(binding, it) }
            }.start()
        }
    }
}
