/*
 * Renders one row per day entry, showing a day title, a top divider and a nested task list. Each
 * row's task adapter is created once per position, holds the same currentDay and listener, and is
 * reused on later binds.
 */
package com.mob.ui.brivelin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.data.dao.BriveLinTask
import app.brivelin.TaskListener
import app.brivelin.BriveLinBindings.BriveLinDayBinding

class BriveLinDayAdapter(
    context: Context, private val currentDay: Int, private val dayTaskOption: TaskListener
) :
    ListBindingAdapter<Map.Entry<Int, List<BriveLinTask>>, BriveLinDayBinding>(context) {

    /**
     * Keyed by the entry's index in items, so a rebound row keeps its existing task adapter
     * instead of building a new one.
     */
    private val adapterCache by lazy { mutableMapOf<Int, BriveLinTaskAdapter>() }

    override fun bindItem(
        viewBinding: BriveLinDayBinding,
        data: Map.Entry<Int, List<BriveLinTask>>
    ) {
        viewBinding.dayTitle.text = context.getString(R.string.brivelin_day_title, data.key)
        // The divider is hidden for the current day and every earlier day, e.g. currentDay 3 hides
        // it for days 1 to 3.
        viewBinding.topDivider.visibility = if (currentDay >= data.key) View.GONE else View.VISIBLE
        if (adapterCache[items.indexOf(data)] == null) {
            BriveLinTaskAdapter(context, currentDay, dayTaskOption).apply {
                setItems(data.value, true)
            }.also { adapter -> adapterCache[items.indexOf(data)] = adapter }
        }
        viewBinding.taskRecycler.adapter = adapterCache[items.indexOf(data)]
    }

    override fun createBinding(
        parent: ViewGroup, viewType: Int
    ) = BriveLinDayBinding.inflate(LayoutInflater.from(context), parent, false)
}
