/*
 * Lists MediaFile entries, each showing its name, formatted date and size, and a selection
 * checkbox, kept in a mutable list that the caller also holds. updateData appends files or, on
 * reset, replaces them. setRecordMode toggles checkbox visibility. Both redraw every row. Tapping
 * the checkbox reports the position through onItemClick, while tapping the rest of the row opens
 * the file's path with FileOpener.
 */
package app.adapter

import app.model4.MediaFile
import app.ui.binding2.FileItemBinding
import app.bitmap.MediaUtils
import app.media.group.FileOpener
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
class DocumentListAdapter(
    private val context: Context,
    val documentInfos: MutableList<MediaFile>,
    private val onItemClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder>(), AppListUpdater<MediaFile> {

    /**
     * Private here, so outside code cannot read the current mode.
     */
    private var recordMode = false

    /**
     * Example: with 10 files held and 4 passed in, reset true leaves 4 and reset false leaves 14.
     */
    override fun updateData(dataList: List<MediaFile>, reset: Boolean) {
        if (reset) {
            documentInfos.clear()
        }

        documentInfos.addAll(dataList)

        notifyDataSetChanged()
    }

    override fun setRecordMode(isRecord: Boolean) {
        this.recordMode = isRecord
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val file = documentInfos[position]


        holder.binding.run {
            tvFileName.text = file.fileName
            // The date and size share one text view, joined by a single space.
            tvTime.text = MediaUtils.formatTimestamp(file.dateAdded) + " " + file.formattedSize

            if (recordMode) {
                cb.visibility = View.GONE
            } else {
                cb.visibility = View.VISIBLE
                cb.isChecked = file.isSelected
                // Only the checkbox reports selection. The row click opens the file instead.
                cb.setOnClickListener { onItemClick.invoke(position) }
            }

            // Opens the file whether or not recordMode is on.
            rootView.setOnClickListener { FileOpener.open(context, file.path) }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DocumentViewHolder {
        // Inflates with the adapter's context rather than parent.context.
        val binding = FileItemBinding.inflateAttached(
            LayoutInflater.from(context),
            parent,
            false
        )

        return DocumentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return documentInfos.size
    }





    /**
     * Keeps the binding so binds reach the row's views through it without lookups.
     */
    inner class DocumentViewHolder(val binding: FileItemBinding) : RecyclerView.ViewHolder(binding.rootView){
    }

}
