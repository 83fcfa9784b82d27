/*
 * Binds withdraw options into wallet item views and tracks one selected index that drives the
 * highlight colors. A click stores the item's index and passes the item to the optional callback.
 * Each bind compares its item's index with that stored index, then uses the item's flags to pick
 * the amount shown and whether the status line appears.
 */
package app.ads3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ListBindingAdapter
import app.device.hideView
import app.device.showView
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import databinding.ItemWalletV2Binding

class WalletV2Adapter3(context: Context,val clickListener: WithdrawItemCallback?
) : ListBindingAdapter<WithdrawItem, ItemWalletV2Binding>(context) {
    /**
     * Starts at 0, so the first item is drawn as selected before any click. It holds an index into
     * items, not the item itself.
     */
    var selectedPosition: Int = 0
    val position: Int get() = selectedPosition
    private fun onItemClick(item: WithdrawItem,view:View) {
        // indexOf returns the first equal element, so with duplicate items the selection lands on
        // the earliest one. It returns -1 if the item is no longer in the list, and then no row
        // matches.
        selectedPosition = items.indexOf(item)
        clickListener?.onWithdrawItem(item)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletV2Binding {
        return ItemWalletV2Binding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bindItem(viewBinding: ItemWalletV2Binding, data: WithdrawItem) {
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.valueText.setTextColor(context.resources.getColor(R.color.wallet_text_selected))
            viewBinding.unitText.setTextColor(context.resources.getColor(R.color.wallet_text_selected))
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.valueText.setTextColor(context.resources.getColor(R.color.wallet_text_normal))
            viewBinding.unitText.setTextColor(context.resources.getColor(R.color.wallet_text_normal))
        }
        // Flags are checked in order, so huge wins over mirage and mirage wins over novice; only
        // huge hides the status line. The novice branch and the fallback ignore cash and show a
        // fixed 100, which is displayed as 1 below.
        val value = when {
            data.huge -> {
                hideView(viewBinding.statusText)
                data.cash
            }
            data.mirage -> {
                showView(viewBinding.statusText)
                viewBinding.statusText.text = StringDecoder.decode("","")
                data.cash
            }
            data.novice || data.fakeNovice -> {
                showView(viewBinding.statusText)
                viewBinding.statusText.text = StringDecoder.decode("","")
                100
            }
            else -> {
                showView(viewBinding.statusText)
                viewBinding.statusText.text = StringDecoder.decode("","")
                100
            }
        }
        // Value is kept in hundredths; show it without decimals when it is whole
        if (value % 100 == 0) {
            viewBinding.valueText.text = (value / 100).toString()
        } else {
            // For 250 this gives 2.5F and the text "2.5"; for 5 it gives "0.05".
            viewBinding.valueText.text = (value / 100F).toString()
        }
        // The listener is set again on every bind, so a recycled view always reports the item it
        // currently shows.
        viewBinding.container.setOnClickListener {
            onItemClick(data, it)
        }
    }


}
