/*
 * Shows a RecyclerView list that mixes letter header rows with contact rows, backed by a mutable
 * list of Destination entries that the caller also holds. updateData wraps each SelectableItem2 in
 * a ContactTarget and appends it, or replaces the list on reset. submitItems replaces the list
 * with prebuilt headers and contacts. Both redraw every row. getItemViewType picks a view type for
 * each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder on that assumption, so all three must stay in agreement. recordMode hides the selection
 * checkbox on every contact row.
 */
package app.adapter

import app.model4.Destination
import app.model4.SelectableItem2
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import neo.android.ctscroge.tjb.R

/**
 * The items list is public and mutable, so changes made to it directly reach the screen only after
 * one of the notify calls.
 */
@SuppressLint("NotifyDataSetChanged")
class ContactListAdapter(
    private val context: Context,
    val items: MutableList<Destination>,
    private val onItemClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AppListUpdater<SelectableItem2> {
    companion object {
        const val VIEW_TYPE_LETTER = 0
        const val VIEW_TYPE_CONTACT = 1
    }

    /**
     * Other code can read this, but only setRecordMode changes it, and that call redraws all rows.
     */
    var recordMode = false
        private set

    /**
     * Adds no LetterTarget headers. For example, reset false with 3 existing entries and 2
     * contacts gives 5 entries. Reset true gives 2.
     */
    override fun updateData(dataList: List<SelectableItem2>, reset: Boolean) {
        val destinationList = dataList.map { Destination.ContactTarget(it) }
        if (reset) {
            items.clear()
        }
        items.addAll(destinationList)
        notifyDataSetChanged()
    }

    override fun setRecordMode(isRecord: Boolean) {
        this.recordMode = isRecord

        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position or a header row, so a click position can be passed
     * in without checking its type first.
     */
    fun getContactAt(position: Int): SelectableItem2? {
        return (items.getOrNull(position) as? Destination.ContactTarget)?.contact
    }

    /**
     * Skips header rows and keeps list order.
     */
    fun getContacts(): List<SelectableItem2> {
        return items.filterIsInstance<Destination.ContactTarget>().map { it.contact }
    }

    fun submitItems(newItems: List<Destination>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * This when has no else branch, so it compiles only because these two cases cover every
     * Destination.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Destination.ContactTarget -> VIEW_TYPE_CONTACT
            is Destination.LetterTarget -> VIEW_TYPE_LETTER
        }
    }

    /**
     * The holder casts are valid because onCreateViewHolder built each holder from the type that
     * getItemViewType chose for this item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is Destination.LetterTarget) {
            (holder as LetterViewHolder).bindLetter(item.letter)
        } else if (item is Destination.ContactTarget) {
            (holder as ContactViewHolder).bind(
                item.contact,
                onItemClick,
                position,
                recordMode = recordMode
            )
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_LETTER gets the contact layout.
        return if (viewType == VIEW_TYPE_LETTER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact_letter, parent, false)
            LetterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact, parent, false)
            ContactViewHolder(view)
        }
    }

    class LetterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindLetter(letter: String) {
            itemView.findViewById<TextView>(R.id.tv_letter).text = letter
        }
    }

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            contact: SelectableItem2,
            onItemClick: (position: Int) -> Unit,
            position: Int,
            recordMode: Boolean
        ) {
            val cb = itemView.findViewById<CheckBox>(R.id.cb_select)
            itemView.findViewById<TextView>(R.id.tb_number).text =
                contact.name

            // The checkbox only mirrors contact.isSelected. It is neither clickable nor focusable,
            // so a tap reaches the row's click listener instead.
            if (recordMode) {
                cb.visibility = View.GONE
            } else {
                cb.visibility = View.VISIBLE
                // Clearing the listener before setting isChecked keeps a listener left on a
                // recycled view from firing for this contact.
                cb.setOnCheckedChangeListener(null)
                cb.isChecked = contact.isSelected
                cb.isClickable = false
                cb.isFocusable = false
            }

            // The listener is set again on every bind, so a recycled row reports the position it
            // is bound to now.
            itemView.setOnClickListener {
                onItemClick.invoke(position)
            }
        }
    }
}
