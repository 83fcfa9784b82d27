/*
 * Binds FunctionItem rows to an icon and a title and forwards a row tap to the optional
 * CodeListener as that item's function code.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import databinding.FunctionItemBinding

class FunctionItemAdapter (
    context: Context,
    val listener: CodeListener? = null
) : ListBindingAdapter<FunctionItem, FunctionItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        // Passing false leaves attaching the row view to the RecyclerView.
        return FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FunctionItemBinding, data: FunctionItem) = with(viewBinding) {

        ivIcon.setImageResource(data.iconRes)
        tvTitle.setText(data.title)

        root.setOnClickListener {

            onItemClick(data, it)
        }
    }

    private fun onItemClick(item: FunctionItem, view: View) {

        notifyItemClick(item, view)
    }

    private fun notifyItemClick(
        item: FunctionItem, view: View) {

        // With no listener, taps are silently dropped.
        listener?.onFunctionCode(item.functionCode)
    }
}
