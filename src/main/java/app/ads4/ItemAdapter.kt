/*
 * Binds each MenuItem to an inflated TaskRewardBinding row, showing the item's icon and passing
 * taps on the row's container to the adapter's item click listener together with that item.
 */
package app.ads4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.binding.TaskRewardBinding
import app.sticker.MenuItem

class ItemAdapter(context: Context) : ListBindingAdapter<MenuItem, TaskRewardBinding>(context) {
    override fun bindItem(viewBinding: TaskRewardBinding, data: MenuItem) {
        viewBinding.imageView.setImageResource(data.icon)
        // The listener captures the item bound in this call; if no click listener is set, taps do
        // nothing.
        viewBinding.container.setOnClickListener { view ->
            itemClickListener?.consume(data)
        }

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): TaskRewardBinding {
        return TaskRewardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
