/*
 * Fills download progress rows with each entry's type name, size and a count/progress text, and
 * shows a finish icon once the two numbers match. Row creation and binding are supplied through
 * ListBindingAdapter's createBinding and bindItem hooks.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.device.hideView
import app.device.showView
import app.model4.DownloadItem
import app.ui.binding2.FileProgressBinding

class VideoStatsAdapter(context: Context) : ListBindingAdapter<DownloadItem, FileProgressBinding>(context) {
    @SuppressLint("")
    override fun bindItem(viewBinding: FileProgressBinding, data: DownloadItem) {
        viewBinding.tvType.text = data.type.displayName
        viewBinding.tvSize.text = data.size
        viewBinding.tvProgress.text = "${data.count}/${data.progress}"
        // Everything is done: show the finish icon and hide the loading indicator
        if (data.count ==data.progress) {
            viewBinding.ivFinish.showView()
            viewBinding.loading.hideView()
        }
    }


    override fun createBinding(parent: ViewGroup, viewType: Int): FileProgressBinding {
        // The third argument is false, so the parent is used for layout parameters without adding
        // the row to it.
        return FileProgressBinding.inflateAttached(LayoutInflater.from(context), parent, false)
    }

}
