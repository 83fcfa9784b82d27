/*
 * Binds withdraw options into a selectable list. bindItem styles each row by whether its index in
 * items equals selectedPosition, then picks the title, subtitle and coin value from the item's
 * flags and shows that value divided by 100. A click stores the row's index as selectedPosition
 * and passes the item to the optional callback. The new styling shows only when rows are bound
 * again.
 */
package app.ads3

import app.base.ListBindingAdapter
import app.device.hideView
import app.device.showView
import app.util2.StringDecoder
import app.databinding.WalletV2ItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.mobile.ui.core.R

internal class WalletV2ListAdapter(
    context: Context, private val onWalletV2ListClickListener: WithdrawItemCallback?
) : ListBindingAdapter<WithdrawItem, WalletV2ItemBinding>(context) {

    /**
     * Index into items of the selected row; it starts at 0, so the first item shows as selected
     * before any click.
     */
    var selectedPosition = 0
    val index: Int get() = selectedPosition

    override fun bindItem(viewBinding: WalletV2ItemBinding, data: WithdrawItem) {
        // 根据选中状态设置不同的样式
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.titleText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.checkMark.showView()
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.titleText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.checkMark.hideView()
        }

        // 设置标题和子标题
        val coin: Int
        // Flags are checked in order: huge, then mirage, then novice or fakeNovice. Only huge and
        // mirage use the item's cash; the other cases show a fixed 100.
        when {
            data.huge -> {
                viewBinding.subtitleText.hideView()
                viewBinding.titleText.text = StringDecoder.decode("", "")
                coin = data.cash
            }
            data.mirage -> {
                viewBinding.subtitleText.showView()
                viewBinding.subtitleText.text = StringDecoder.decode("", "")
                viewBinding.titleText.text = StringDecoder.decode("", "")
                coin = data.cash
            }
            data.novice || data.fakeNovice -> {
                viewBinding.subtitleText.showView()
                viewBinding.subtitleText.text = StringDecoder.decode("", "")
                viewBinding.titleText.text = StringDecoder.decode("", "")
                coin = 100
            }
            else -> {
                viewBinding.subtitleText.showView()
                viewBinding.subtitleText.text = StringDecoder.decode("", "")
                viewBinding.titleText.text = StringDecoder.decode("", "")
                coin = 100
            }
        }

        // 设置金额
        val amount = coin
        // Whole multiples of 100 print as integers and others as floats, e.g. 300 gives "3" and
        // 150 gives "1.5".
        if (amount % 100 == 0) {
            viewBinding.amountText.text = (amount / 100).toString()
        } else {
            viewBinding.amountText.text = (amount / 100.0f).toString()
        }

        // 添加点击监听器
        viewBinding.container.setOnClickListener { onItemClick(data, it) }
    }

    private fun onItemClick(data: WithdrawItem, view: View) {
        // Records only the selection index; the callback receives the item itself.
        selectedPosition = this.items.indexOf(data)
        this.onWalletV2ListClickListener?.onWithdrawItem(data)
    }


    override fun createBinding(parent: ViewGroup, viewType: Int): WalletV2ItemBinding {
        return WalletV2ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
