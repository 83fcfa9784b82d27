/*
 * Lists NameScore entries in a RecyclerView, inflating item_name_score rows and handing each entry
 * to NameScoreViewHolder.bind. addItems appends to the existing list instead of replacing it, then
 * refreshes the whole list with notifyDataSetChanged.
 */
package app.measure.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velladex.ui_measure.R
import com.bw.ui_measure.data.NameScore

class NameScoreAdapter : RecyclerView.Adapter<NameScoreViewHolder>() {
    /**
     * Both the item count and the binding read this list directly.
     */
    val items = ArrayList<NameScore>()

    fun addItems(data: List<NameScore>) {
        items.addAll(data)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: NameScoreViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameScoreViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_name_score, parent, false)
        return NameScoreViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
