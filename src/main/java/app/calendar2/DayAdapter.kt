/*
 * Binds each DayItem to a DayItemBinding row, where an integer state chooses the row's opacity,
 * label text and background, and lets a caller set an item's state to 2. createBinding inflates a
 * row and bindItem fills it, both overriding ListBindingAdapter hooks; markError changes the item
 * in place, then asks for its row to be redrawn.
 */
package app.calendar2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.base.ListBindingAdapter
import app.databinding.DayItemBinding
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class DayAdapter(context : Context) : ListBindingAdapter<DayItem, DayItemBinding>(context) {

    /**
     * Taps on either the row container or its label call this; it does nothing until a caller
     * replaces it.
     */
    var onItemClick: (DayItem) -> Unit = {}

    override fun bindItem(viewBinding: DayItemBinding, data: DayItem) {
        viewBinding.container.setOnClickListener { onItemClick(data) }
        viewBinding.label.setOnClickListener { onItemClick(data) }

        // Covers every state, so a state other than 0, 1 or 2 still fades to 0.5 while keeping
        // whatever text and background the reused row had before.
        viewBinding.container.alpha = if (data.state == 0) {
            1f
        } else {
            0.5f
        }

        when (data.state) {
            0 -> {
                viewBinding.container.alpha = 1f
                viewBinding.label.text = data.day
                viewBinding.label.background = null
            }
            1 -> {
                viewBinding.container.alpha = 1f
                viewBinding.label.text = StringDecoder.decode("", "")
                // State 1 is the only state that gives the label a background drawable.
                viewBinding.label.background = AppCompatResources.getDrawable(context, R.drawable.day_label_background)
            }
            2 -> {
                viewBinding.container.alpha = 0.5f
                viewBinding.label.text = StringDecoder.decode("", "")
                viewBinding.label.background = null
            }
        }
    }

    fun markError(data : DayItem) {
        // Data-class equality compares all three fields, so the first item equal in index, day and
        // state is the row refreshed.
        val index = this.items.indexOf(data)

        data.state = 2
        notifyItemChanged(index)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): DayItemBinding {
        return DayItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
