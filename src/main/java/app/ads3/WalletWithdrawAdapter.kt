/*
 * Lists coin balances with a withdraw button per row, enabled only when remain is 1. A click
 * reaches the optional callback only if no earlier row still has remain 1; otherwise a toast is
 * shown. findItemByFlag then finds the row by flag, subtracts its needViewCount from
 * AdViewCountStore, sets remain to 0 and returns the next row.
 */
package app.ads3

import app.base.ListBindingAdapter
import app.device.ToastUtils
import app.device.roundFloat
import app.brivelin.ToastHelper
import app.ads3.WalletWithdrawItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.mobile.ui.core.R

internal class WalletWithdrawAdapter(
    context: Context,
    private val onWalletWithdrawClickListener: WalletItemCallback?
) : ListBindingAdapter<CoinBalance?, WalletWithdrawItemBinding>(context) {

    override fun bindItem(viewBinding: WalletWithdrawItemBinding, data: CoinBalance?) {
        // Coin is divided by 10000 and passed through roundFloat(1); a null item or coin shows 0.
        viewBinding.coinLabel.text = context.getString(R.string.wallet_coin_amount_format, ((data?.coin?:0) / 10000f).roundFloat(1).toString())
        viewBinding.countText.text = context.getString(R.string.wallet_coin_count_format, data?.coin)
        viewBinding.withdrawButton.setOnClickListener { onWithdrawClick(data, it) }
        if (data?.remain == 1) {
            viewBinding.withdrawButton.setImageResource(R.drawable.bg_withdraw_button_enabled)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.checkIcon.setImageResource(R.drawable.ic_withdraw_checked)
        } else {
            viewBinding.withdrawButton.setImageResource(R.drawable.bg_withdraw_button_disabled)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    private fun onWithdrawClick(data: CoinBalance?, view: View) {
        val currentIndex = this.items.indexOf(data)
        var withDrawCoin=0
        // Counts earlier rows with remain 1; index 0, or -1 for an item not in the list, skips the
        // loop.
        if (currentIndex>0) {
            for (i in 0..<this.items.indexOf(data)) {
                if (this.items.get(i)?.remain==1) {
                    withDrawCoin++
                }
            }
        }
        if (withDrawCoin>0) {
            // an earlier item is still withdrawable
            ToastHelper.show("", "", ToastUtils)
        } else {
            this.onWalletWithdrawClickListener?.onWalletItem(data)
        }
    }


    override fun createBinding(parent: ViewGroup, viewType: Int): WalletWithdrawItemBinding {
        return WalletWithdrawItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun findItemByFlag(flag: String?): CoinBalance? {
        try {
            // A null flag matches items whose additional or flag is null.
            val target = items.firstOrNull { it?.additional?.flag==flag }
            // With no match, 0 views are consumed.
            val needViewCount = target?.additional?.needViewCount?:0
            // 消耗广告余额
            AdViewCountStore.consumeAdViews(needViewCount)
            // 更新本地列表 目标index
            if (target != null) {
                target.remain = 0
                notifyItemChanged(items.indexOf(target))
            }
            //return next
            if (items.size > items.indexOf(target)+1) {
                return items[items.indexOf(target)+1]
            }
        } catch (e: Exception) {

        }
        // Reached when the target is the last row, or when anything above throws.
        return null
    }
}
