package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ArrayBindingAdapter<E, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<ArrayBindingViewHolder<VB>>() {

    var itemClickListener: ItemConsumer<E>? = null

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB
    abstract fun bindItem(viewBinding: VB, position : Int)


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

    /** Replace all items at once */
    fun replaceItems(dataList: List<E>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrayBindingViewHolder<VB> {
        return ArrayBindingViewHolder(createBinding(parent, viewType))
    }

    open fun bindPayloads(viewBinding: VB, position : Int, payloads: MutableList<Any>) {
        bindItem(viewBinding, position)
    }

    override fun onBindViewHolder(holder:ArrayBindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onBindViewHolder(
        holder: ArrayBindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindItem(holder.binding, position)
        } else {
            bindPayloads(holder.binding, position, payloads)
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

    val items: ArrayList<E> = ArrayList()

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
