/*
 * Shows a list of AppEntry items in a RecyclerView, binding each row's icon, name, size label and
 * checkbox. updateData and setRecordMode change shared state (the appInfos list and the recordMode
 * flag) and then redraw every row with notifyDataSetChanged. Checkbox taps and row taps both pass
 * the row position to the onItemClick lambda given in the constructor.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.group.FileSizes
import app.model4.AppEntry
import app.ui.binding2.AppStoreItemBinding
import app.util2.StringDecoder
import coil.load
import java.io.File

class AppListAdapter(private val context: Context, val appInfos: MutableList<AppEntry>, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>(), AppListUpdater<AppEntry> {

    /**
     * With reset false the new items are appended after the existing ones; with reset true the
     * list is replaced.
     */
    override fun updateData(dataList: List<AppEntry>, reset: Boolean) {
        if (reset) {
            appInfos.clear()
        }
        appInfos.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * While true, rows hide their checkbox and do not attach a checkbox listener.
     */
    private var recordMode = false

    override fun setRecordMode(isRecord: Boolean) {
        recordMode = isRecord
        notifyDataSetChanged()
    }

    inner class AppViewHolder(val binding: AppStoreItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The View argument is ignored; the one-argument call resolves to the constructor lambda, not
     * to this class's two-argument overload.
     */
    private fun onCheckClick(position: Int, it: View,) {
        onItemClick(position)
    }

    private fun onItemClick(position: Int, it: View) {
        onItemClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val inflater = LayoutInflater.from(context)

        return AppViewHolder(
            AppStoreItemBinding.inflateAttached(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val imgInfo = appInfos[position]

        holder.binding.ivImg.load(imgInfo.icon)
        holder.binding.tvAppName.text = appInfos[position].appName

        // An empty apkPath uses the stored size; otherwise the size is read from the file on disk.
        if (imgInfo.apkPath.isEmpty())
            holder.binding.tvStore.text = StringDecoder.decode("", "") + FileSizes.formatSize(imgInfo.size)
        else {
            holder.binding.tvStore.text =
                StringDecoder.decode("", "") + FileSizes.formatSize(File(imgInfo.apkPath).length())
        }

        if (recordMode) {
            holder.binding.cb.visibility = View.GONE
        } else {
            holder.binding.cb.visibility = View.VISIBLE
            // The checked state comes from isSelected on each bind; the click only reports the
            // position.
            holder.binding.cb.isChecked = imgInfo.isSelected
            holder.binding.cb.setOnClickListener {
                onCheckClick(position, it)
            }
        }

        holder.binding.root.setOnClickListener {
            onItemClick(position, it)
        }
    }

    override fun getItemCount(): Int = appInfos.size
}
