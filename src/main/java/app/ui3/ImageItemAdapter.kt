/*
 * Binds a list of drawable resource IDs to image rows. Each row shows its drawable, and tapping
 * the row passes that ID to the item click listener.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.databinding.ItemImageBinding

class ImageItemAdapter(context: Context) :
    ListBindingAdapter<Int, ItemImageBinding>(context) {
    
    override fun bindItem(viewBinding: ItemImageBinding, item: Int) {
        viewBinding.image.setImageDrawable(context.resources.getDrawable(item))
        viewBinding.itemRoot.setOnClickListener {
            // Tapping does nothing while itemClickListener is null.
            itemClickListener?.onItemClick(item)
        }
    }
    
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemImageBinding {
        return ItemImageBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
