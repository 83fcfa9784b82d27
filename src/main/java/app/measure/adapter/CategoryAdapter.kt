/*
 * Shows menu items as a list of titles, painting the item at selectedPosition yellow and every
 * other one white. A row's click handler is attached only if itemClickListener was set when that
 * row was bound, and clicks pass the item to that listener. selectByType moves the highlight and
 * refreshes both the new and the previous row, so each is rebound with its new colour.
 */
package app.measure.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ArrayBindingAdapter
import app.binding.ItemBinding
import app.sticker.MenuItem

class CategoryAdapter(context: Context) : ArrayBindingAdapter<MenuItem, ItemBinding>(context) {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    var selectedPosition = 0

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        return ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(viewBinding: ItemBinding, position: Int) {
        val item = items[position]
        viewBinding.titleView.text = item.title

        if(selectedPosition == position)
            viewBinding.titleView.setTextColor(Color.YELLOW)
        else  viewBinding.titleView.setTextColor(Color.WHITE)

        itemClickListener?.let {
            viewBinding.root.setOnClickListener { onItemClick(item, it) }
        }
    }

    private fun onItemClick(item: MenuItem, view: View){
        itemClickListener?.consume(item)
    }

    // Selects the first item of the given type, or -1 when none matches
    fun selectByType(type: Int) {
        val oldPosition = selectedPosition
        val position = items.indexOfFirst { it.type == type }
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)
    }
}
