package app.adapter

import Cb98bCb2bb.A170aaAaaa_2
import Cbb729Cbbb2.A4Aaa793aaa_2
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model4.SelectedMedia
import app.player.VideoPlayerActivity
import app.ui.binding2.SelectableIconItemBinding

class VideoAdapter(
    private val context: Context,
    val videos: MutableList<SelectedMedia>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>(),AppListUpdater {

    private var recordMode:Boolean = false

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
        video.bitmap?.let{
            // Load the thumbnail bitmap into the image view
            val imageView = holder.binding.imageView
            val imageLoader = A170aaAaaa_2.A173aaa6Aaa(imageView.context)
            val requestBuilder = A4Aaa793aaa_2.A0aa609aaaA_2(imageView.context)
            requestBuilder.A173aaa6Aaa_4 = it
            imageLoader.A173aaa6Aaa(requestBuilder.BBxxx1732xx(imageView).A2aaa476aaA())
        }
        if(recordMode){
            holder.binding.checkBox.visibility = View.GONE
        }else {
            holder.binding.checkBox.isChecked = video.selected
            holder.binding.bgSelectView.visibility = if (video.selected) View.VISIBLE else View.GONE
            holder.binding.checkBox.setOnClickListener { onItemClick(position) }

        }
        holder.binding.rootLayout.setOnClickListener {
            Intent(context, VideoPlayerActivity::class.java).apply {
                data = video.uri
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
