/*
 * Binds each task of one day into a row with name, progress, reward and an action button. The
 * button's icon and enabled state come from the task's day compared with currentDay, whether it is
 * complete, and whether its reward was received. Taps go through onTaskClick to the TaskListener
 * given in the constructor.
 */
package com.mob.ui.brivelin

import app.util2.StringDecoder
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ListBindingAdapter
import app.data.dao.BriveLinTask
import app.device.hideView
import app.device.showView
import app.brivelin.TaskListener
import app.brivelin.BriveLinBindings.AdPolicy

internal class BriveLinTaskAdapter(
    context: Context, private val currentDay: Int, private val dayTaskOption: TaskListener
) :
    ListBindingAdapter<BriveLinTask, AdPolicy>(context) {

    override fun bindItem(viewBinding: AdPolicy, data: BriveLinTask) {
        viewBinding.taskName.text = data.taskName
        // Integer percentage truncates, e.g. 1 of 3 gives 100/3 = 33; a taskProgressTotal of zero
        // makes this division throw ArithmeticException.
        viewBinding.progressBar.progress = (data.taskProgressCurrent * 100) / data.taskProgressTotal
        viewBinding.progressText.text = context.getString(
            R.string.task_progress, data.taskProgressCurrent, data.taskProgressTotal
        )
        // Complete means current equals total exactly; the same test drives the claim branches,
        // the status icon and onTaskClick.
        if (data.taskProgressCurrent == data.taskProgressTotal) {
            viewBinding.progressText.setTextColor(Color.WHITE)
        } else {
            viewBinding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
        viewBinding.rewardText.text = context.getString(R.string.task_reward, data.taskReward)
        viewBinding.divider.visibility = if (items.last() == data) View.GONE else View.VISIBLE
        val params = viewBinding.taskName.layoutParams as ConstraintLayout.LayoutParams
        // Only the row equal to items.first() gets first_item_margin_top; getDimension returns
        // pixels as a float, truncated by toInt.
        params.topMargin = context.resources.getDimension(
            if (items.first() == data) com.app.mobile.ui.core.R.dimen.first_item_margin_top
            else com.app.mobile.ui.core.R.dimen.item_margin_top
        ).toInt()

        // A future day is locked and disabled, while current and past days share the same claim
        // logic and differ only in the icon for unfinished tasks.
        when {
            data.day > currentDay -> {
                viewBinding.actionButton.isEnabled = false
                viewBinding.actionButton.showView()
                viewBinding.checkIcon.hideView()
                viewBinding.actionButton.setImageResource(R.drawable.ic_task_locked)
            }

            data.day == currentDay -> {
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    // A received reward hides and disables the button and shows the check icon; an
                    // unreceived one shows the enabled claim icon.
                    if (data.taskReceive) {
                        viewBinding.actionButton.isEnabled = false
                        viewBinding.actionButton.hideView()
                        viewBinding.checkIcon.showView()
                    } else {
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.showView()
                        viewBinding.checkIcon.hideView()
                        viewBinding.actionButton.setImageResource(R.drawable.ic_task_claim)
                    }
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.showView()
                    viewBinding.checkIcon.hideView()
                    viewBinding.actionButton.setImageResource(R.drawable.ic_task_progress)
                }
            }

            else -> {
                // Mirrors the current-day branch, except an unfinished task shows ic_task_default
                // instead of ic_task_progress.
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        viewBinding.actionButton.isEnabled = false
                        viewBinding.actionButton.hideView()
                        viewBinding.checkIcon.showView()
                    } else {
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.showView()
                        viewBinding.checkIcon.hideView()
                        viewBinding.actionButton.setImageResource(R.drawable.ic_task_claim)
                    }
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.showView()
                    viewBinding.checkIcon.hideView()
                    viewBinding.actionButton.setImageResource(R.drawable.ic_task_default)
                }
            }
        }

        // Reset on every bind so a recycled row acts on the task it now shows; on locked rows the
        // disabled button does not fire it.
        viewBinding.actionButton.setOnClickListener {
            onTaskClick(data, this, it)
        }

        if (data.taskProgressCurrent == data.taskProgressTotal) {
            viewBinding.statusIcon.setImageResource(R.drawable.ic_day_done)
        } else {
            viewBinding.statusIcon.setImageResource(R.drawable.ic_day_pending)
        }

        // Both connector lines are shown first, then hidden on the edge rows, so a recycled view
        // does not keep a hidden state from an earlier bind.
        viewBinding.topLine.showView()
        viewBinding.bottomLine.showView()

        if (items.first() == data) viewBinding.topLine.hideView()
        if (items.last() == data) viewBinding.bottomLine.hideView()
    }

    companion object {
        /**
         * Finished but unclaimed tasks go to onTaskAdded. Every other tap goes to onTaskCompleted
         * with a flag that is true only for an unfinished task from a day before currentDay, e.g.
         * day 2 at 1 of 5 while currentDay is 4.
         */
        private fun onTaskClick(
            task: BriveLinTask, adapter: BriveLinTaskAdapter, view: View
        ) {
            if (task.taskProgressCurrent == task.taskProgressTotal && !task.taskReceive) {
                adapter.dayTaskOption.onTaskAdded(task)
            } else {
                adapter.dayTaskOption.onTaskCompleted(
                    task,
                    task.day < adapter.currentDay && task.taskProgressCurrent != task.taskProgressTotal
                )
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup, viewType: Int
    ) = AdPolicy.inflate(LayoutInflater.from(context), parent, false)
}
