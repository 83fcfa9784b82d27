package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The task reward dialog's progress toward the withdrawal, in percent, moved with an animation. */
class CircularProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 100
    }

    /** Moves to [target] percent, calling [onUpdate] on each step and [onEnd] when there. */
    fun setCurrentProgressWithAnimation(target: Float, onUpdate: () -> Unit, onEnd: () -> Unit) {
        ValueAnimator.ofInt(progress, target.toInt()).apply {
            duration = 800
            addUpdateListener {
                progress = it.animatedValue as Int
                onUpdate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
        }.start()
    }
}
