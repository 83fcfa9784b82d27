/*
 * Binds withdraw options into ItemWithdrawBinding rows, highlighting the row at selectedPosition
 * and showing an amount derived from each item's flags. Tapping a row stores its index as
 * selectedPosition and passes the item to the optional callback. The first row starts selected
 * when WalletManager.isNotificationEnabled() returns true; otherwise no row is selected (-1).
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
import databinding.ItemWithdrawBinding
import app.ads3.WalletManager

class WalletV2Adapter(context: Context, onWalletV2ListClickListener: WithdrawItemCallback?):
    ListBindingAdapter<WithdrawItem, ItemWithdrawBinding>(context) {

    var selectedPosition: Int = if (WalletManager.isNotificationEnabled()) {
        0
    } else {
        -1
    }

    val clickListener: WithdrawItemCallback? = onWalletV2ListClickListener

    override fun bindItem(viewBinding: ItemWithdrawBinding, data: WithdrawItem) {
        // indexOf returns the first equal item, so duplicate items are all compared against the
        // position of the first one.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.itemLayout.setBackgroundResource(R.drawable.bg_withdraw_item_selected)
        } else {
            viewBinding.itemLayout.setBackgroundResource(R.drawable.bg_withdraw_item_normal)
        }
        // g is an amount in hundredths: huge and mirage items use their own cash, and every other
        // item shows 100.
        val g: Int
        if (data.huge) {
            hideView(viewBinding.tagText)
            g = data.cash
        } else if (data.mirage) {
            hideView(viewBinding.tagText)
            g = data.cash
        } else if (data.novice || data.fakeNovice) {
            showView(viewBinding.tagText)
            viewBinding.tagText.text = StringDecoder.decode("", "")
            g = 100
        } else {
            hideView(viewBinding.tagText)
            g = 100
        }
        // Whole amounts print without a decimal, for example 300 becomes "3" while 250 becomes
        // "2.5".
        if (g % 100 == 0) {
            viewBinding.amountText.text = (g / 100).toString()
        } else {
            viewBinding.amountText.text = (g/100.0f).toString()
        }
        viewBinding.itemLayout.setOnClickListener {
            selectItem(data, it)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWithdrawBinding {
        return ItemWithdrawBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
    }

    private fun selectItem(item: WithdrawItem, view: View) {
        // Only the stored index changes here and nothing in this method requests a rebind, so the
        // new highlight shows when rows are bound again.
        selectedPosition = items.indexOf(item)
        clickListener?.onWithdrawItem(item)
    }
}
