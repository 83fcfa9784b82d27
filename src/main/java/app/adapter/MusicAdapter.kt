/*
 * Lists audio tracks in a RecyclerView, showing each track's name, formatted add date and size
 * label. updateData changes the constructor's musicInfos list in place, so the caller and the
 * adapter share one list. Record mode hides the checkbox. Checkbox taps report the position to the
 * caller, and row taps open the track's file.
 */
package app.adapter

import app.bitmap.MediaUtils
import app.media.group.FileOpener
import app.model4.MediaTrack
import app.ui.binding2.FileItemBinding2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MusicAdapter(
    private val context: Context,
    val musicInfos: MutableList<MediaTrack>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>(), AppListUpdater<MediaTrack> {
    private var recordMode = false
    private var showing = false

    /**
     * Clears first when reset is true and then appends, so a reset with an empty list leaves no
     * rows.
     */
    override fun updateData(dataList: List<MediaTrack>, reset: Boolean) {
        if (reset) musicInfos.clear()
        musicInfos.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun setRecordMode(isRecord: Boolean) {
        recordMode = isRecord
        notifyDataSetChanged()
    }

    fun setShowing(isShow: Boolean) {
        showing = isShow
        notifyDataSetChanged()
    }

    inner class MusicViewHolder(val binding: FileItemBinding2) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val binding = FileItemBinding2.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return MusicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val musicInfo = musicInfos[position]
        holder.binding.fileNameView.text = musicInfo.fileName
        // The date and size share one text view, separated by a single space.
        holder.binding.timeView.text = MediaUtils.formatTimestamp(musicInfo.dateAdded)+" "+musicInfo.getSizeLabel()
        // Both branches set visibility because recycled holders would otherwise keep the previous
        // row's checkbox state.
        if (recordMode){
            holder.binding.checkBox.visibility = View.GONE
        }else{
            holder.binding.checkBox.visibility = View.VISIBLE
            holder.binding.checkBox.isChecked = musicInfo.isSelected
            holder.binding.checkBox.setOnClickListener {
                onItemClick(position)
            }
        }
        // Row taps open the file in either mode.
        holder.binding.rootLayout.setOnClickListener {
            FileOpener.open(context, musicInfo.path)
        }
    }

    override fun getItemCount(): Int = musicInfos.size
}
