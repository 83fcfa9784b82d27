/*
 * Binds each AboutItem to a left-icon row, setting its icon and label and a click handler that
 * hands the item back to itemClickListener. The divider is hidden on the final row.
 */
package app.fragment2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.device.hideView
import app.ui.binding2.LeftIconRowBinding

class AboutAdapter(context: Context) : ListBindingAdapter<AboutItem, LeftIconRowBinding>(context) {

    override fun bindItem(viewBinding: LeftIconRowBinding, data: AboutItem) {
        // The last row has no divider line
        if (items.indexOf(data) == items.size - 1) {
            viewBinding.lineView.hideView()
        }
        viewBinding.leftIconView.setImageResource(data.icon)
        viewBinding.nameView.text = data.label
        viewBinding.containerLayout.setOnClickListener {
            // Clicks are ignored while itemClickListener is null.
            itemClickListener?.consume(data)
        }
    }

    /**
     * Inflated without attaching to the parent; the parent only supplies the layout params.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): LeftIconRowBinding =
        LeftIconRowBinding.inflate(LayoutInflater.from(context), parent, false)
}
