/*
 * Shows a list of selectable media entries, loading each entry's bitmap into its row through the
 * shared image loader and opening VideoPlayerActivity with the entry's path when a row is tapped.
 * The caller supplies the mutable list, and updateData replaces or appends to it. setRecordMode
 * switches whether selection controls appear. Both methods redraw every row with
 * notifyDataSetChanged. Selection state is read from each item's isSelected; the adapter only
 * reports the tapped checkbox position through onItemClick.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model4.SelectedMedia
import com.media.mobile.ui.videoplayer.VideoPlayerActivity
import app.ui.binding2.SelectableIconItemBinding
import app.image.ImageLoaders
import imagerequest.ImageRequest

class VideoAdapter(
    private val context: Context,
    val videos: MutableList<SelectedMedia>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>(),AppListUpdater<SelectedMedia> {

    private var recordMode:Boolean = false

    /**
     * With reset true the list is cleared before appending, so passing an empty list with reset
     * empties the view; with reset false, entries are appended as given, duplicates included.
     */
    override fun updateData(dataList: List<SelectedMedia>, reset: Boolean) {
        if(reset)videos.clear()
        videos.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun setRecordMode(isRecord: Boolean) {
        this.recordMode = isRecord
        notifyDataSetChanged()
    }


    inner class VideoViewHolder(val binding: SelectableIconItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        /**
         * Only items whose bmp is non-null start an image request, and that request targets this
         * holder's image view.
         */
        video.bmp?.let{
            // Load the thumbnail bitmap into the image view
            val imageView = holder.binding.imageView
            val imageLoader = ImageLoaders.get(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            requestBuilder.data = it
            imageLoader.enqueue(requestBuilder.target(imageView).build())
        }
        /**
         * In record mode the checkbox and selection overlay are both hidden; otherwise the
         * checkbox state and overlay visibility follow video.isSelected.
         */
        if(recordMode){
            holder.binding.checkBox.visibility = View.GONE
            holder.binding.bgSelectView.visibility = View.GONE
        }else {
            holder.binding.checkBox.visibility = View.VISIBLE
            holder.binding.checkBox.isChecked = video.isSelected
            holder.binding.bgSelectView.visibility = if (video.isSelected) View.VISIBLE else View.GONE
            // The listener reports the position captured at this bind, so the callback gets the
            // index as of the last rebind.
            holder.binding.checkBox.setOnClickListener { onItemClick(position) }

        }
        /**
         * A tap on the row opens the player in both modes, with the item's path as the intent
         * data.
         */
        holder.binding.rootLayout.setOnClickListener {
            Intent(context, VideoPlayerActivity::class.java).apply {
                data = video.path
                context.startActivity(this)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = SelectableIconItemBinding.inflate(LayoutInflater.from(context),parent,false)
        return VideoViewHolder(binding)
    }


    override fun getItemCount(): Int = videos.size
}
