/*
 * Binds each FunctionItem into an inflated FunctionItemBinding row. A tap on a row sends that
 * item's alias string to the optional OnFunctionClickListener.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.databinding.FunctionItemBinding
import app.device.hideView
import app.device.showView

class FunctionAdapter(
    context: Context,
    val clickListener: OnFunctionClickListener?
) : ListBindingAdapter<FunctionItem, FunctionItemBinding>(context) {
    override fun bindItem(viewBinding: FunctionItemBinding, data: FunctionItem) {
        viewBinding.icon.setImageResource(data.funcIconRes)
        // An adorn resource of 0 means no adornment, so the view is hidden. Otherwise it is shown
        // and given the image, so a reused row never keeps an earlier item's adornment visible.
        if (data.funcAdornRes == 0) {
            viewBinding.adorn.hideView()
        } else {
            viewBinding.adorn.showView()
            viewBinding.adorn.setImageResource(data.funcAdornRes)
        }
        viewBinding.title.text = data.funcTitle
        viewBinding.description.text = data.funcDesc
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        // The listener is read when the row is tapped; if it is null the tap does nothing.
        viewBinding.root.setOnClickListener {
            clickListener?.onFunctionClick(data.funcAlias)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        return FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
