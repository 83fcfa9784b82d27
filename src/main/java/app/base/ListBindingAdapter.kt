package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ListBindingAdapter<E, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    var itemClickListener: ItemConsumer<E>? = null

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB
    abstract fun bindItem(viewBinding: VB, data: E)

    fun setItems(dataList: List<E>, reset: Boolean) {
        if (reset) {
            items.clear()
        }
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Add one item at the end of the items list and notify the recyclerView of the inserted index
     * @param data Item to add to items list
     */
    fun addItem(data: E) {
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Append new items to the end of the items list
     * @param dataList Items that added to list
     */
    fun addItems(dataList: List<E>) {
        setItems(dataList, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        return BindingViewHolder(createBinding(parent, viewType))
    }

    open fun bindPayloads(viewBinding: VB, data: E, payloads: MutableList<Any>) {
        bindItem(viewBinding, data)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        val data = items[position]
        bindItem(holder.binding, data)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val data = items[position]
        if (payloads.isEmpty()) {
            bindItem(holder.binding, data)
        } else {
            bindPayloads(holder.binding, data, payloads)
        }
    }

    /**
     * Set the original list item click listener
     *
     * @param onListItemClickListener the click callback
     */
    fun setOnListItemClickListener(onListItemClickListener: ItemConsumer<E>?) {
        itemClickListener = onListItemClickListener
    }

    val items: MutableList<E> = ArrayList()

    var emptyMessage: String = ""

    /**
     * Get item of the adapter
     *
     * @param position Position in adapter
     * @return Generic data of this item, or null when the position is out of range
     */
    fun getItem(position: Int): E? {
        if (position < 0 || position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
