/*
 * Displays image files in a RecyclerView, loading each thumbnail asynchronously with rounded
 * corners through a shared image loader. The list can be replaced or extended through updateData,
 * and record mode hides the selection controls. Both changes trigger a full rebind of every row.
 * Checkbox taps report the item position to the caller, while taps anywhere on the row open the
 * file.
 */
package app.adapter

import app.image.ImageLoaders
import imagerequest.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.model4.SelectedFile
import app.media.group.FileOpener
import app.ui.binding2.SelectableItemBinding2
import app.util2.StringDecoder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ImageAdapter(
    private val context: Context,
    images: List<SelectedFile>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>(), AppListUpdater<SelectedFile> {
    /**
     * Callers can read this but only updateData reassigns it. Appending builds a new combined list
     * instead of changing the list that was passed in.
     */
    var images: List<SelectedFile> = images
        private set
    /**
     * When true, bound rows hide the checkbox and selection overlay and attach no checkbox
     * listener.
     */
    private var recordMode = false

    override fun updateData(dataList: List<SelectedFile>, reset: Boolean) {
        // With reset the new list replaces the old one. Otherwise it is appended, so 3 images plus
        // 2 gives 5 rows.
        images = if (reset) {
            dataList
        } else {
            images + dataList
        }
        notifyDataSetChanged()
    }

    override fun setRecordMode(isRecord: Boolean) {
        recordMode = isRecord
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(val binding: SelectableItemBinding2) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = SelectableItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val file = images[position]
        val imageView = holder.binding.imageView
        val path = file.path
        // Every bind queues a fresh request for the row's path with a radius of 20 on each corner.
        val imageLoader = ImageLoaders.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data = path
        val targetedBuilder = requestBuilder.target(imageView) // 传递加载到 ImageView
        targetedBuilder.transformations(RoundedCornersTransformation(20F, 20F, 20F, 20F))
        imageLoader.enqueue(targetedBuilder.build()) // 使用 imageLoader 加载图片
        // Visibility is set in both branches because recycled holders would otherwise keep the
        // previous row's state.
        if (recordMode) {
            holder.binding.checkBox.visibility = View.GONE
            holder.binding.bgSelectView.visibility = View.GONE
        } else {
            holder.binding.checkBox.visibility = View.VISIBLE
            holder.binding.checkBox.isChecked = file.isSelected
            // The overlay shows only for selected files, so it stays in step with the checkbox.
            holder.binding.bgSelectView.visibility = if (file.isSelected) View.VISIBLE else View.GONE
            // 处理选择按钮点击事件
            holder.binding.checkBox.setOnClickListener {
                onItemClick(position)
            }
        }
        // Opening the file works whether or not record mode is on.
        holder.binding.rootLayout.setOnClickListener {
            FileOpener.open(context, file.path)
        }
    }

    override fun getItemCount(): Int = images.size

    companion object{
        @JvmField
        val tag: String = StringDecoder.decode("", "")
    }
}
