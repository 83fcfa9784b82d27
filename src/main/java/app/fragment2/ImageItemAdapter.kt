/*
 * Shows each SelectOption as a row with an icon, a name and a count, and reports clicks on the
 * row; ListBindingAdapter calls createBinding to inflate rows and bindItem to fill them.
 */
package app.fragment2

import app.image.ImageLoaders
import imagerequest.ImageRequest
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.model4.SelectOption
import databinding.ItemTypeCountBinding as TypeItemBinding

class ImageItemAdapter(val context2: Context, val type: Int = 0) :
    ListBindingAdapter<SelectOption, TypeItemBinding>(context2) {

    override fun bindItem(viewBinding: TypeItemBinding, data: SelectOption) {
        val view = viewBinding.iconView
        val icon = data.icon
        // Load the icon into the image view through the shared image loader
        val imageLoader = ImageLoaders.imageLoader(view.context)
        val builder = ImageRequest.Builder(view.context)
        builder.data = icon
        // The request is queued rather than run inline, and the loaded image is set on this row's
        // icon view.
        imageLoader.enqueue(builder.target(view).build())
        viewBinding.typeNameView.text = data.name
        // The template turns the count into text, so setText never reads an Int as a resource id.
        viewBinding.numView.text = "${data.selectAccount}"
        // With no listener set, clicks do nothing.
        viewBinding.rootLayout.setOnClickListener { itemClickListener?.onItemClick(data) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): TypeItemBinding {
        // The parent supplies layout params, but attachToRoot is false because the list attaches
        // the row itself.
        return TypeItemBinding.inflate(LayoutInflater.from(context2), parent, false)
    }
}
