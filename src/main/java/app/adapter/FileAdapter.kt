/*
 * Binds SelectOption entries into install rows. Each bind resets the row's views, adjusts the last
 * row according to the type fixed at construction, queues an icon load, and fills in the name and
 * count. A tap is routed to the base adapter's itemClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.image.ImageLoaders
import imagerequest.ImageRequest
import app.model4.SelectOption
import app.ui.binding2.InstallRowBinding

class FileAdapter(context: Context, val type: Int = 0) : ListBindingAdapter<SelectOption, InstallRowBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): InstallRowBinding {
        return InstallRowBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(binding: InstallRowBinding, item: SelectOption) {
        // Visibility is reset before the last-row check so that a binding bound earlier as the
        // last row does not keep its hidden divider or arrow.
        binding.lineView.showView()
        binding.arrowView.showView()
        binding.installView.hideView()
        // The last row drops its divider; its arrow and install views depend on the adapter type
        if (items.indexOf(item) == items.size - 1) {
            binding.lineView.hideView()
            if (type > 0) {
                binding.arrowView.makeInvisible()
            }
            if (type == 2) {
                binding.installView.showView()
            }
        }
        val view = binding.iconView
        val icon = item.icon
        val imageLoader = ImageLoaders.imageLoader(view.context)
        val builder = ImageRequest.Builder(view.context)
        builder.data = icon
        // The request targets the icon view and is queued rather than run here, so the image can
        // appear after bindItem returns.
        imageLoader.enqueue(builder.target(view).build())
        binding.nameView.text = item.name
        binding.countView.text = item.selectAccount.toString()
        binding.rootLayout.setOnClickListener { itemClickListener?.consume(item) }
    }
}
