/*
 * Supplies an AdapterViewFlipper with single-line TextViews, one per string in the current list.
 */
package marquee

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The lines an AdapterViewFlipper flips through, one text line each. */
class FlipAdapter(private val context: Context) : BaseAdapter() {
    private val items = ArrayList<String>()

    /**
     * Replaces the whole list, then notifies the flipper to redraw.
     */
    fun setItems(lines: List<String>) {
        items.clear()
        items.addAll(lines)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * A recycled view is reused only when it is a TextView; otherwise a new single-line one is
     * made. Item ids are positions.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context).apply { isSingleLine = true }).apply { text = items[position] }
}
