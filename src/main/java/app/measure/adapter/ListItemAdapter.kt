/*
 * Binds MenuItem entries into ListItemBinding rows: createBinding inflates the row layout without
 * attaching it to the parent, and bindItem fills the icon, title and subtitle from the item at
 * that position. Clicks reach the adapter's itemClickListener through the two companion helpers,
 * which pass it the tapped item.
 */
package app.measure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ArrayBindingAdapter
import app.binding.ListItemBinding
import app.sticker.MenuItem

class ListItemAdapter(context: Context) : ArrayBindingAdapter<MenuItem, ListItemBinding>(context) {


    override fun createBinding(parent: ViewGroup, viewType: Int): ListItemBinding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


    override fun bindItem(viewBinding: ListItemBinding, position: Int) {
        val item = this.items[position]
        viewBinding.icon.setImageResource(item.icon)
        viewBinding.title.setText(item.title)
        viewBinding.subTitle.setText(item.subTitle)
        // A row bound while no listener is set gets no click handler from this call.
        if (this.itemClickListener != null) {
            viewBinding.root.setOnClickListener { view ->
                onItemClick(this, item, view)
            }
        }
    }

    companion object {

        private fun onItemClick(adapter: ListItemAdapter, item: MenuItem, view: View) {
            dispatchItemClick(adapter, item, view)
        }

        private fun dispatchItemClick(adapter: ListItemAdapter, item: MenuItem, view: View) {
            // The listener is read again at click time, so if it is cleared after binding, the
            // click does nothing.
            adapter.itemClickListener?.consume(item)
        }
    }

}
