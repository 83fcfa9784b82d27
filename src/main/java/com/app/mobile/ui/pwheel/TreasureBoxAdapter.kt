/*
 * Turns reward box task states into small list rows. Each row's status code picks its start and
 * end icons, label text and label colour. Codes 0, 1 and 2 read as idle, ready and done. The end
 * icon accepts taps only when the status is 1, and a tap passes that row's needTimes to the
 * optional listener.
 */
package com.app.mobile.ui.pwheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.ui.binding.SmallItemBinding
import app.reward.TaskState
import app.reward.TimesListener

/**
 * 宝箱适配器
 */
class TreasureBoxAdapter(
    context: Context,
    val onPrizeWheelTreasureBoxClickListener: TimesListener?,
) : ListBindingAdapter<TaskState, SmallItemBinding>(context) {
    companion object {

        /**
         * Passes the tapped row's needTimes to the listener, and does nothing when no listener was
         * given.
         */
        private fun handleClick(adapter: TreasureBoxAdapter, data: TaskState, it: View) {
            adapter.onPrizeWheelTreasureBoxClickListener?.onTimesNeeded(data.needTimes)
        }
    }

    /**
     * Any status other than 0, 1 or 2 falls back to the idle drawable, so a status of 5 gives
     * box_end_idle.
     */
    fun endIconRes(status: Int) = when (status) {
        0 -> R.drawable.box_end_idle
        1 -> R.drawable.box_end_ready
        2 -> R.drawable.box_end_done
        else -> R.drawable.box_end_idle
    }

    fun startIconRes(status: Int) = when (status) {
        0 -> R.drawable.box_start_idle
        1 -> R.drawable.box_start_ready
        2 -> R.drawable.box_start_done
        else -> R.drawable.box_start_idle
    }

    fun backgroundRes(status: Int) = when (status) {
        0 -> R.drawable.box_bg_idle
        1, 2 -> R.drawable.box_bg_active
        else -> R.drawable.box_bg_idle
    }

    fun labelColorRes(status: Int) = when (status) {
        0 -> R.color.box_label_idle
        1 -> R.color.box_label_ready
        2 -> R.color.box_label_done
        else -> R.color.box_label_idle
    }

    /**
     * Only status 0 puts the count into the text: with needTimes 3, box_need_times is formatted
     * with 3. Statuses 1 and 2 show fixed strings.
     */
    fun labelText(status: Int, needTimes: Int) = when (status) {
        0 -> context.resources.getString(R.string.box_need_times, needTimes)
        1 -> context.resources.getString(R.string.box_ready)
        2 -> context.resources.getString(R.string.box_done)
        else -> context.resources.getString(R.string.box_need_times)
    }

    /**
     * Passing false for attachToParent means the parent only supplies layout params and the view
     * is not added to it here.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): SmallItemBinding {
        return SmallItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun bindItem(viewBinding: SmallItemBinding, data: TaskState) {
        viewBinding.iconStart.setImageResource(startIconRes(data.status))
        viewBinding.iconEnd.setImageResource(endIconRes(data.status))

        viewBinding.label.text = labelText(data.status, data.needTimes)
        viewBinding.label.setTextColor(context.resources.getColor(labelColorRes(data.status)))

        // The lambda captures this row's data, so a tap reports the needTimes of the item bound at
        // that moment.
        viewBinding.iconEnd.setOnClickListener {
            handleClick(this, data, it)
        }
        // Only status 1 can be clicked
        viewBinding.iconEnd.isEnabled = data.status == 1
    }
}
