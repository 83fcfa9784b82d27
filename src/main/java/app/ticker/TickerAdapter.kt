package app.ticker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The lines a flipper shows one after another (the sign-in calendar's ticker), each as one line of text. */
class TickerAdapter(private val context: Context) : BaseAdapter() {

    private val items = mutableListOf<String>()

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context).apply { setSingleLine() }).apply { text = items[position] }
}
