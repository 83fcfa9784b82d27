package com.app.mobile.ui.core.databinding

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.task2.TaskRewards

/** The task reward dialog's wallet panel: a bar toward the first withdrawal and the coins under it. */
class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    val coinText = TextView(context)

    init {
        orientation = VERTICAL
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(coinText)
    }

    fun getBinding() = this

    companion object {
        /** Shows the balance and moves the bar to the wallet's progress, sliding when [animate]. */
        fun handleProgressAnimation(owner: LifecycleOwner, panel: PanelView, coins: Int, animate: Boolean) {
            panel.coinText.text = coins.toString()
            val target = TaskRewards.futureProgress.toInt()
            if (animate) {
                ObjectAnimator.ofInt(panel.progressBar, "progress", panel.progressBar.progress, target).setDuration(500).start()
            } else {
                panel.progressBar.progress = target
            }
            TaskRewards.currentProgress = TaskRewards.futureProgress
        }
    }
}
